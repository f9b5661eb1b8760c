/*
 * Maps a Journey onto the five columns of jo for Room's insertion adapter. createQuery supplies
 * the INSERT OR REPLACE text, and bind fills its placeholders in column order, writing nullable
 * strings as SQL NULL and the question list as a JSON string.
 */
package storage.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnonia.mss.sdk.db.entity.Journey;
import com.alnonia.mss.sdk.model.Question;

import java.util.List;

import survey.QuestionJsonMapper;

/**
 *  The Insertion Adapter Class for journeys
 *
 */
public final class JourneyInsertAdapter extends EntityInsertionAdapter {

    /**
     * The parameterized Constructor
     * @param database The Room Database Type
     */
    public JourneyInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * The Create Query to replace/insert entry to DB
     * @return Insert Query String
     */
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL, so an unsaved Journey with id 0 does not claim
        // key 0; a nonzero id that clashes with an existing row's key replaces that row.
        return "INSERT OR REPLACE INTO `jo` (`_id`,`functionCode`,`journeyId`,`doesPopEmotionalRating`,`questionList`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    /**
     * The Bind Method to set Input Values
     * @param statement SQL Statement
     * @param entity object to perform Insert
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Journey jObj = (Journey) entity;
        // Placeholders are 1-based: 1 _id, 2 functionCode, 3 journeyId, 4 doesPopEmotionalRating,
        // 5 questionList.
        statement.bindLong(1, (long) jObj.get_id());
        String functionCode = jObj.getFunctionCode();
        int i = 3;

        if (functionCode != null) {
            statement.bindString(2, jObj.getFunctionCode());
        } else {
            statement.bindNull(2);
        }

        statement.bindLong(i, (long) jObj.getJourneyId());
        statement.bindLong(4, (long) jObj.getDoesPopEmotionalRating());
        List<Question> questionList = jObj.getQuestionList();

        if (questionList == null) {
            statement.bindNull(5);
        } else {
            // Serialized with the same Gson instance JourneyRoomDao reads with, so writing and
            // reading stay in step.
            String zValue = QuestionJsonMapper.gson.toJson(questionList);
            if (zValue != null) {
                statement.bindString(5, zValue);
            } else {
                statement.bindNull(5);
            }
        }
    }

}
