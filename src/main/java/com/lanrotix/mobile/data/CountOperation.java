/*
 * Saves a BaseObj<Count> as one JSON string in the content column of the DbConfig table, and reads
 * it back. Save converts the object to JSON with Jackson, and query parses it through
 * BaseDaoHelper. Each method builds its SQL text here and passes it to DB, which opens and closes
 * its own connection on every call.
 */
package com.lanrotix.mobile.data;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Count;
import com.lanrotix.mobile.model.dao.BaseDaoHelper;

import java.util.List;

public class CountOperation {
	DB db = null;

	public CountOperation(Context context) {
		db = new DB(context);
	}

	public void save(BaseObj<Count> contents) {
		ObjectMapper objMapper = new ObjectMapper();
		// If Jackson throws, content stays empty and an empty string is inserted as the row's
		// content.
		String content = "";
		try {
			try {
				content = objMapper.writeValueAsString(contents);
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}

		} finally {

		}
		// Store the JSON as a quoted SQL literal in the content column
		String sql = "insert into " + DbConfig.tableName + "(content) values('"
				+ content.replace("'", "''") + "');";
		db.save(sql);
	}

	public BaseObj<Count> query() {
		BaseObj<Count> b = null;
		String content = "";
		String sql = "SELECT content FROM " + DbConfig.tableName + ";";
		List<String> contents = db.query(sql);
		// Only the first returned row is used. With no rows, content stays empty, and the method
		// returns null.
		if(contents.size()>0){
			content = contents.get(0);
		}

		if (!"".equalsIgnoreCase(content)&&content!=null ) {
			b =  BaseDaoHelper.char2BaseObj(content,
					new TypeReference<BaseObj<Count>>() {
			});
		}
		return b;

	}

	public int update(String content) {
		// There is no where clause, so every row's content is replaced. A null argument stores SQL
		// NULL.
		String sql = "update " + DbConfig.tableName + " set content="
				+ (content == null ? "NULL" : "'" + content.replace("'", "''") + "'")
				+ ";";
		db.update(sql);
		return 0;
	}

	public int delete(String count) {

		return 0;
	}
}
