/*
 * Stores camera settings as text name and value pairs in one SQLite table, setting_table, inside
 * the camera_setting database. Each data method opens the database, performs one insert, query,
 * update or delete, and closes it again, so callers hold no handle between calls. Names carry no
 * uniqueness constraint: addCameraSetting inserts a new row even when the name is present, so a
 * caller wanting one row per name checks ifValueExists before adding and otherwise calls
 * updateCameraSetting.
 */
package com.basic.camera.froyo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingSqlManip extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes onUpgrade run on the next open, which drops the table and loses
	 * every stored setting.
	 */
	private static final int DATABASE_VERSION = 1;	 
    // Database Name
    private static final String DATABASE_NAME = "camera_setting";
    
    // Setting table name
    private static final String TABLE_CAMERA_SETTING = "setting_table";

    // Setting Table Columns names
    private static final String CAMERA_SETTING_NAME = "setting_name";
    private static final String CAMERA_SETTING_VALUE = "setting_value";
	

	public CameraSettingSqlManip(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
				
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
	    // Both columns are plain TEXT with no key, so several rows can share one name.
	    String CREATE_SETTING_TABLE = "CREATE TABLE " + TABLE_CAMERA_SETTING + "("
	    
	    		+ CAMERA_SETTING_NAME + " TEXT,"
	            + CAMERA_SETTING_VALUE + " TEXT" + ")";
	    db.execSQL(CREATE_SETTING_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	    // No migration is done: the old table and all its rows are discarded before an empty table
	    // is recreated.
	    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CAMERA_SETTING);
	    onCreate(db);
	}
	
	// Adding new setting
	void addCameraSetting(String name, String value)
	{
	    SQLiteDatabase db = this.getWritableDatabase();

	    // A second call with the same name adds another row rather than replacing the first;
	    // getValueByName then returns whichever matching row the query yields first.
	    ContentValues values = new ContentValues();
	    values.put(CAMERA_SETTING_NAME, name); // Setting Name
	    values.put(CAMERA_SETTING_VALUE, value); // Setting value

	    // Inserting Row
	    db.insert(TABLE_CAMERA_SETTING, null, values);
	    db.close(); // Closing database connection
	}
	
	// Getting value CameraSetting
	String getValueByName(String Name)
	{
	    SQLiteDatabase db = this.getReadableDatabase();

	    Cursor cursor = db.query(TABLE_CAMERA_SETTING, new String[] { CAMERA_SETTING_NAME,
	    		CAMERA_SETTING_VALUE }, CAMERA_SETTING_NAME + "=?",
	            new String[] { Name }, null, null, null, null);
	    if (cursor != null)
	        cursor.moveToFirst();	    
	    
	    // Index 1 is setting_value, following the projection order. The value comes from the first
	    // matching row; with none, getString throws after the cursor and database are closed.
	    String Value;
	    try
	    {
	    	Value = cursor.getString(1);
	    }
	    finally
	    {
	    	cursor.close();
	    	db.close();
	    }

	    return Value;
	}
	
	// Getting All Values as list
	public List<String> getAllValues()
	{
	    // Returns only the values, without their names, in the order the query yields them; an
	    // empty table gives an empty list.
	    List<String> Values = new ArrayList<String>();
	    // Select All Query
	    String selectQuery = "SELECT "+CAMERA_SETTING_VALUE+" FROM " + TABLE_CAMERA_SETTING;

	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (cursor.moveToFirst())
	    {
	        do 
	        {	        	
	        	String Value = cursor.getString(0);
	        	Values.add(Value);
	        } 
	        while (cursor.moveToNext());
	    }
	    cursor.close();
	    db.close();
	    
	    // return value list
	    return Values;
	}
	
	// Updating a setting
	public int updateCameraSetting(String name, String value)
	{
	    SQLiteDatabase db = this.getWritableDatabase();

	    // Every row whose name matches gets the new value; the returned count is 0 when the name
	    // is absent, and no row is inserted in that case.
	    ContentValues values = new ContentValues();
	    values.put(CAMERA_SETTING_NAME, name); // Setting Name
	    values.put(CAMERA_SETTING_VALUE, value); // Setting value

	    // updating row
	    int result = db.update(TABLE_CAMERA_SETTING, values, CAMERA_SETTING_NAME + " = ?",
	            new String[] { name });
	    db.close();
	    return result;
	}
	
	//Deleting a CameraSetting
	public void deleteCameraSetting(String name) 
	{
	    // Removes every row carrying the name; an absent name changes nothing.
	    SQLiteDatabase db = this.getWritableDatabase();
	    db.delete(TABLE_CAMERA_SETTING, CAMERA_SETTING_NAME + " = ?",
	            new String[] { name });
	    db.close();
	}
	
	
	/**
	 * Reports whether at least one row carries the name by counting the rows a name query returns.
	 */
	public boolean ifValueExists(String SName)
	{
		boolean valueExists;
		
		SQLiteDatabase db = this.getReadableDatabase();
 
	    Cursor cursor = db.query(TABLE_CAMERA_SETTING, new String[] { CAMERA_SETTING_NAME,
	    		CAMERA_SETTING_VALUE }, CAMERA_SETTING_NAME + "=?",
	            new String[] { SName }, null, null, null, null);
	    
	    if (cursor!=null)
        {
            cursor.moveToFirst();
            
            if(cursor.getCount()!=0){
            		
            
            cursor.close();
            db.close();  
            valueExists= true;
            }
            else
            {
            
            cursor.close();
            db.close();  
            valueExists = false;
            }
        }
        else
        {
        db.close();    
        valueExists = false;
        }
	
	return  valueExists;
		
	}
/**
 * True only when the settings table holds at least one row; if the query throws, the exception is
 * printed and the count stays 0, giving false.
 */
public boolean ifDatabaseExists() {
		
		int ResultCount =0;
			String countQuery = "SELECT  * FROM " + TABLE_CAMERA_SETTING;	 
		    SQLiteDatabase db = this.getReadableDatabase();
		    try {
		    	Cursor cursor = db.rawQuery(countQuery, null);
		    
		    
		    ResultCount = cursor.getCount();
		    cursor.close();
		    }
		    catch (Exception e) {		    	
		    	e.printStackTrace();
		    }
		    db.close();
		    return ResultCount>0;
		    
	}
	
}
