/*
 * Models one activity entry parsed from server JSON: the constructor stores the session and then
 * runs readJson, which adds the message, relative time, update date, target type and user and game
 * ids to what Model reads. toJson and addFields export only the message, update date and target
 * type, under different keys ("updated_at"/"target_type" versus "date"/"type").
 */
package com.ixsatro.client.android.core.model;

import com.ixsatro.client.android.core.util.DateUtil;
import com.ixsatro.client.android.core.util.SetterIntent;
import com.ixsatro.client.android.core.util.SetterIntent.KeyMode;
import com.ixsatro.client.android.core.util.SetterIntent.ValueMode;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity extends Model {

  public enum ImageSize {
    SMALL("small"), MEDIUM("medium"), LARGE("large");

    private final String value;

    private ImageSize(final String value) {
      this.value = value;
    }

    private String getValue() {
      return value;
    }

  }

  public static String typeName = "activity";

  private Date updatedAt;
  private String message;
  private String targetType;
  private String userId;
  private String gameId;
  private final Session session;
  private String timeAgo;

  /**
   * session is assigned before readJson so it is already set while parsing runs; a JSONException
   * from parsing aborts construction.
   */
  public Activity(final Session session, final JSONObject json) throws JSONException {
    this.session = session;
    readJson(json);
  }

  private String getTargetType() {
    return targetType;
  }

  @Override
  protected void addFields(final Object fields) {
    super.addFields(fields);
    addField(fields, "date", getUpdatedAt());
    addField(fields, "message", getMessage());
    addField(fields, "type", getTargetType());
  }

  @Override
  public void readJson(final JSONObject json) throws JSONException {
    super.readJson(json);
    // Each field below except targetType is assigned only when the read call returns true, so a
    // missing entry leaves the field as it was (null on first read).
    final SetterIntent intent = new SetterIntent();
    if (intent.readString(json, "message", ValueMode.REQUIRES_NON_NULL_VALUE)) {
      message = intent.getValue();
    }
    if (intent.readString(json, "time_ago", ValueMode.REQUIRES_NON_NULL_VALUE)) {
      timeAgo = intent.getValue();
    }
    if (intent.readDate(json, "updated_at", ValueMode.REQUIRES_NON_NULL_VALUE)) {
      updatedAt = intent.getValue();
    }
    // targetType is assigned unconditionally, so re-reading JSON that lacks target_type replaces
    // an earlier value with whatever getString yields in this mode.
    targetType = intent.getString(json, "target_type", KeyMode.USE_NULL_WHEN_NO_KEY, ValueMode.ALLOWS_NULL_VALUE);
    if (intent.readString(json, "user_id", ValueMode.REQUIRES_NON_NULL_VALUE)) {
      userId = intent.getValue();
    }
    if (intent.readString(json, "game_id", ValueMode.REQUIRES_NON_NULL_VALUE)) {
      gameId = intent.getValue();
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    final JSONObject json = super.toJson();
    // org.json's put removes a key whose value is null, so a null message or target type is simply
    // absent from the output.
    json.put("message", getMessage());
    // Expects updatedAt to have been set by readJson, since the Date is formatted to text here.
    json.put("updated_at", DateUtil.DATE_FORMAT.format(getUpdatedAt()));
    json.put("target_type", getTargetType());
    return json;
  }

  public Date getUpdatedAt() {
    return updatedAt;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String getTypeName() {
    return typeName;
  }

}
