/*
 * Reads and deletes scheduled meets and their invitee, participant and timeline rows, using the
 * database handle inherited from BaseDao, and returns either ReturnCode values or model lists.
 * Lookups by date or session key run a query, pass the cursor to readMeets, then close it.
 * readMeets runs one invitee query and one participant query for each meet row, so each loaded
 * ScheduleMeetModel carries its own lists. Removing a whole meet deletes the child rows first,
 * then the TIMELINE_SCHEDULE_MEETS row, then the SCHEDULE_MEETS row. Most helpers print a failure
 * and rethrow it as a RuntimeException that carries only e.toString(), while getInvitees and
 * getParticipants catch it and return null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.j.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ParticipantsModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public class ScheduleMeetDao extends BaseDao {

    /**
     * Removes every timeline row for the binder and returns ReturnCode.R0000 whether zero or more
     * rows matched; it returns ReturnCode.R0001 only when the delete throws.
     */
    public int deleteTimelineByBinder(String binderID) {
        try {
            if (database.delete("TIMELINE_SCHEDULE_MEETS", "binder_id" + "=?", new String[]{binderID}) > 0) {
                return ReturnCode.R0000;
            } else {
                return ReturnCode.R0000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
    }

    public int deleteMeet(String sessionKey) {
        try {
            // Both child deletions must report R0000 before any meet row is touched. If either
            // helper returns R0001, or throws a RuntimeException that the catch below takes, the
            // method falls through to R0000 and deletes nothing from the meet tables.
            if (deleteParticipants(sessionKey) == ReturnCode.R0000 && deleteInvitees(sessionKey) == ReturnCode.R0000) {
                database.delete("TIMELINE_SCHEDULE_MEETS", "session_key" + "=?", new String[]{sessionKey});
                // Only this delete decides the result: R0000 when at least one SCHEDULE_MEETS row
                // went, R0001 when no row had the session key. The row count from the timeline
                // delete above is not checked.
                if (database.delete("SCHEDULE_MEETS", "session_key" + "=?", new String[]{sessionKey}) > 0) {
                    return ReturnCode.R0000;
                } else {
                    return ReturnCode.R0001;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReturnCode.R0000;
    }

    /**
     * Deletes the participant row before the invitee row for the same session and user, and
     * ignores both return codes. If the participant delete throws, the invitee delete is skipped,
     * yet R0000 is still returned.
     */
    public int removeUser(String sessionKey, String unique_id) {
        try {
            deleteParticipant(sessionKey, unique_id);
            deleteInvitee(sessionKey, unique_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReturnCode.R0000;
    }

    /**
     * Counts the session's invitee rows first and deletes only when the count is above zero, so a
     * session with no invitees returns R0000 without calling delete. R0001 means rows were counted
     * but none were removed.
     */
    public int deleteInvitees(String sessionKey) {
        try {
            String count = "SELECT COUNT(*) FROM MEET_INVITIES where session_key = ? ";
            Cursor mcursor = database.query(count, new String[]{sessionKey});
            mcursor.moveToFirst();
            int icount = mcursor.getInt(0);
            if (icount > 0) {
                if (database.delete("MEET_INVITIES", "session_key" + " = ?", new String[]{sessionKey}) <= 0) {
                    mcursor.close();
                    return ReturnCode.R0001;
                }
            }
            mcursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }

        return ReturnCode.R0000;
    }

    /**
     * The count covers every invitee of the session, not only this unique_id, so a positive count
     * followed by no row matching both keys returns R0001.
     */
    public int deleteInvitee(String key, String unique_id) {
        try {
            String count = "SELECT COUNT(*) FROM MEET_INVITIES where session_key = ? ";
            Cursor mcursor = database.query(count, new String[]{key});
            mcursor.moveToFirst();
            int icount = mcursor.getInt(0);
            if (icount > 0) {
                if (database.delete("MEET_INVITIES", "session_key" + " = ? AND unique_id" + "= ? ",
                        new String[]{key, unique_id}) <= 0) {
                    mcursor.close();
                    return ReturnCode.R0001;
                }
            }
            mcursor.close();
        } catch (Exception e) {

            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return ReturnCode.R0000;
    }

    public int deleteParticipants(String sessionKey) {
        try {
            String count = "SELECT COUNT(*) FROM MEET_PARTICIPANTS where session_key = ? ";
            Cursor mcursor = database.query(count, new String[]{sessionKey});
            mcursor.moveToFirst();
            int icount = mcursor.getInt(0);
            if (icount > 0) {
                if (database.delete("MEET_PARTICIPANTS", "session_key" + " = ?", new String[]{sessionKey}) <= 0) {
                    mcursor.close();
                    return ReturnCode.R0001;
                }
            }
            mcursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }

        return ReturnCode.R0000;
    }

    /**
     * The row count of this delete is not checked: whenever the session has any participant rows
     * this returns R0001 after deleting, and it returns R0000 only when the session has none.
     */
    public int deleteParticipant(String key, String unique_id) {
        try {
            String count = "SELECT COUNT(*) FROM MEET_PARTICIPANTS where session_key = ? ";
            Cursor mcursor = database.query(count, new String[]{key});
            mcursor.moveToFirst();
            int icount = mcursor.getInt(0);
            if (icount > 0) {
                database.delete("MEET_PARTICIPANTS", "session_key" + " = ?" + " AND unique_id"
                        + " = ?", new String[]{key, unique_id});
                mcursor.close();
                return ReturnCode.R0001;
            }
            mcursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return ReturnCode.R0000;
    }

    /**
     * Meets scheduled to start or started on the given date, one per session key.
     */
    public List<ScheduleMeetModel> getMeetsOnDate(String date) {
        // Stays null if the first query throws, so the catch path can return null. If only the
        // second query throws, the list of meets scheduled on that date is returned alone.
        List<ScheduleMeetModel> meets = null;
        try {
            meets = getScheduledMeetsOnDate(date);
            meets.addAll(getMeetsStartingOnDate(date));

            // Keeps the first model seen for each session key, so a meet found by both queries
            // keeps its scheduled_starts copy. For example, scheduled [A, B] plus starting [A, C]
            // yields A, B and C once each.
            Map<String, ScheduleMeetModel> result = new HashMap<>();
            for (ScheduleMeetModel meet : meets) {
                if (!result.containsKey(meet.getSession_key())) {
                    result.put(meet.getSession_key(), meet);
                }
            }
            // Output order follows HashMap iteration, so the ascending time order produced by both
            // queries is not kept.
            List<ScheduleMeetModel> finalResult = new ArrayList<>();
            meets = finalResult;
            for (Map.Entry<String, ScheduleMeetModel> entry : result.entrySet()) {
                finalResult.add(entry.getValue());
            }
            return finalResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meets;
    }

    /**
     * Compares the calendar day of the starts column, formatted by SQLite strftime('%Y-%m-%d'),
     * with the argument, so date must be in zero-padded year-month-day form to match.
     */
    public List<ScheduleMeetModel> getMeetsStartingOnDate(String date) {
        try {
            Cursor cursor = database.query(" select * from SCHEDULE_MEETS where strftime('%Y-%m-%d',"
                    + "starts) = ?  ORDER BY starts ASC", date);
            try {
                return readMeets(cursor);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Uses the same day match as getMeetsStartingOnDate but on scheduled_starts, and sorts by that
     * column.
     */
    public List<ScheduleMeetModel> getScheduledMeetsOnDate(String date) {
        try {
            Cursor cursor = database.query(" select * from SCHEDULE_MEETS where strftime('%Y-%m-%d',"
                    + "scheduled_starts) = ?  ORDER BY scheduled_starts ASC", date);
            try {
                return readMeets(cursor);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Returns 0 when no row maps the session key to a calendar id, and returns ReturnCode.R0001 in
     * place of an id when the query throws.
     */
    public int getCalendarId(String meetId) {
        int calId = 0;
        try {
            Cursor cursor = database.query(" select calendar_id from CALENDAR_MEETID_TABLES where session_key = ? ", meetId);
            if (cursor.getCount() != 0) {
                // the last matching row wins
                if (cursor.moveToFirst()) {
                    do {
                        calId = cursor.getInt(cursor.getColumnIndex("calendar_id"));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
        return calId;
    }

    /**
     * Returns the first meet row for the key, with its invitees and participants loaded, or null
     * when no row exists. Query failures are rethrown.
     */
    public ScheduleMeetModel getMeetBySessionKey(String sessionKey) {
        try {
            Cursor cursor = database.query(" select * from SCHEDULE_MEETS where session_key = ? ", sessionKey);
            List<ScheduleMeetModel> multimedia;
            try {
                multimedia = readMeets(cursor);
            } finally {
                cursor.close();
            }
            if (multimedia != null && multimedia.size() > 0) {
                return multimedia.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
        return null;
    }

    /**
     * Returns null instead of a list when the query or the read throws; a key with no rows gives
     * an empty list.
     */
    public List<InvitiesModel> getInvitees(String key) {
        List<InvitiesModel> multimedia = null;
        try {
            Cursor cursor = database.query(" select * from MEET_INVITIES where session_key = ? ", key);
            try {
                multimedia = readInvitees(cursor);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multimedia;
    }

    public List<ParticipantsModel> getParticipants(String key) {
        List<ParticipantsModel> multimedia = null;
        try {
            Cursor cursor = database.query(" select * from MEET_PARTICIPANTS where session_key = ? ", key);
            try {
                multimedia = readParticipants(cursor);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return multimedia;
    }

    /**
     * Read ScheduleMeetModel objects from the cursor
     *
     * @param cursor database cursor
     * @return list of ScheduleMeetModel objects
     */
    public final List<ScheduleMeetModel> readMeets(Cursor cursor) {
        // Rows are walked with moveToNext, so the cursor must still be before its first row. The
        // caller keeps ownership of the cursor and closes it.
        try {
            List<ScheduleMeetModel> multimedia = new ArrayList<ScheduleMeetModel>();
            CursorReader cursorReader = new CursorReader(cursor);

            while (cursor.moveToNext()) {
                ScheduleMeetModel schedulemeetModel = new ScheduleMeetModel();
                schedulemeetModel.setTopic(cursorReader.getString("topic"));
                schedulemeetModel.setAgenda(cursorReader.getString("agenda"));
                schedulemeetModel.setSession_key(cursorReader.getString("session_key"));
                schedulemeetModel.setBinder_id(cursorReader.getString("binder_id"));
                schedulemeetModel.setStatus(cursorReader.getString("status"));
                schedulemeetModel.setStarts(cursorReader.getString("starts"));
                schedulemeetModel.setEnds(cursorReader.getString("ends"));
                schedulemeetModel.setScheduled_starts(cursorReader.getString("scheduled_starts"));
                schedulemeetModel.setScheduled_ends(cursorReader.getString("scheduled_ends"));
                // Each row starts two more queries, so loading N meets runs 2N extra queries.
                // Either list can be null when its own query failed.
                schedulemeetModel.setInvitiesModels(getInvitees(schedulemeetModel.getSession_key()));
                schedulemeetModel.setParticipants(getParticipants(schedulemeetModel.getSession_key()));
                schedulemeetModel.setTotal_participants(cursorReader.getInteger("total_participants"));
                schedulemeetModel.setTotal_invitees(cursorReader.getInteger("total_invitees"));
                schedulemeetModel.setCalendarid(cursorReader.getLong("calendar_id"));
                schedulemeetModel.setPlayUrl(cursorReader.getString("playback_url"));
                multimedia.add(schedulemeetModel);
            }

            return multimedia;

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }

    }

    /**
     * Reads host as a string here, while readParticipants reads the column of the same name as a
     * boolean. The cursor rules are the same as in readMeets.
     */
    public final List<InvitiesModel> readInvitees(Cursor cursor) {
        try {
            List<InvitiesModel> multimedia = new ArrayList<InvitiesModel>();
            CursorReader cursorReader = new CursorReader(cursor);

            while (cursor.moveToNext()) {
                InvitiesModel model = new InvitiesModel();

                model.setSessionkey(cursorReader.getString("session_key"));
                model.setEmail(cursorReader.getString("email"));
                model.setName(cursorReader.getString("name"));
                model.setHost(cursorReader.getString("host"));
                model.setUnique_id(cursorReader.getString("unique_id"));
                model.setId(cursorReader.getString("id"));
                model.setStatus(cursorReader.getString("status"));

                multimedia.add(model);
            }

            return multimedia;

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Also expects a cursor before its first row and leaves closing it to the caller.
     */
    public final List<ParticipantsModel> readParticipants(Cursor cursor) {
        try {
            List<ParticipantsModel> multimedia = new ArrayList<ParticipantsModel>();
            CursorReader cursorReader = new CursorReader(cursor);

            while (cursor.moveToNext()) {
                ParticipantsModel model = new ParticipantsModel();

                model.setSessionkey(cursorReader.getString("session_key"));
                model.setName(cursorReader.getString("name"));
                model.setEmail(cursorReader.getString("email"));
                model.setHost(cursorReader.getBoolean("host"));
                model.setUnique_id(cursorReader.getString("unique_id"));
                model.setId(cursorReader.getString("id"));
                model.setStatus(cursorReader.getString("status"));

                multimedia.add(model);
            }

            return multimedia;

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

}
