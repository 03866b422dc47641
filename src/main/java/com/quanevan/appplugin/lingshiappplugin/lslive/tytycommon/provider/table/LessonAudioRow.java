/*
 * Maps one row of the lesson audio table: the user server id, the audio's own server id, its type,
 * lesson id, modify date, URL and times. A row built with no arguments takes serverId from the
 * current config, while one built from a Cursor keeps whatever was stored. toShow turns the row
 * into an SShow. The static methods save, delete and look up rows by audio type and audio server
 * id, starting from selectionWithServerId.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.provider.table;

import android.database.Cursor;

import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBSelection;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.DBUtils;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.common.TableRowBase;
import com.quanevan.appplugin.lingshiappplugin.lslive.common.db.sqllite.SQLLiteOpertator;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.common.model.eContentType;
import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.media.model.SShow;
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.app.Global;

public class LessonAudioRow extends TableRowBase {
	public String serverId;
	public String audioserverId;
	public eLessonAudioType audiotype;
	public String lessonId;
	public String modifydate;
	public String audio_url;
	public String audio_times;

	public LessonAudioRow(Cursor cursor) {
		DBUtils.fromCursor(this, cursor);
	}

	public LessonAudioRow() {
		serverId = Global.common.config.serverIdUser;
	}

	/**
	 * Both id and mediaId carry audioserverId. Title and date stay null, and contentType is always
	 * EduShow.
	 */
	public SShow toShow() {
		SShow show = new SShow();
		show.contentType = eContentType.EduShow;
		show.id = this.audioserverId;
		show.title = null;
		show.date = null;
		show.lessonId = this.lessonId;
		show.mediaId = this.audioserverId;
		return show;
	}

	public long saveToDB() {
		return getTable().saveToDB(this);
	}

	public static SQLLiteOpertator getTable() {
		return Global.db.lessonAudioTable;
	}

	public static void deleteAll() {
		getTable().delete(null, null);
	}

	/**
	 * The serverId parameter fills the audioserverId column; it is not the row's serverId field.
	 */
	public static void deleteAudio(eLessonAudioType audioType, String serverId) {
		DBSelection selection = LessonAudioRow.selectionWithServerId();
		selection.addParameter(LessonAudioTable.COL_AUDIO_TYPE, audioType);
		selection.addParameter(LessonAudioTable.COL_AUDIO_SERVER_ID, serverId);
		getTable().delete(selection);
	}

	public static LessonAudioRow queryAudio(eLessonAudioType audioType, String serverId) {
		String[] columns = null;
		String groupBy = null;
		Cursor cursor = null;
		try {
			DBSelection selection = selectionWithServerId();
			selection.addParameter(LessonAudioTable.COL_AUDIO_TYPE, audioType);
			selection.addParameter(LessonAudioTable.COL_AUDIO_SERVER_ID, serverId);
			// Reads Global.db.lessonAudioTable directly, the same table that getTable returns.
			cursor = Global.db.lessonAudioTable.query(columns, selection, groupBy);
			if (cursor == null) {
				return null;
			}
			cursor.moveToFirst();
			if (cursor.isAfterLast()) {
				// A miss or any exception returns null. The finally block closes the cursor only
				// when query returned one.
				return null;
			}
			LessonAudioRow bit = new LessonAudioRow(cursor); 
			return bit;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

}
