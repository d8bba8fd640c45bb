/*
 * Describes this Android device to the server: toJson adds the stored uuid plus the platform name,
 * OS release and model taken from android.os.Build to the Model fields, while readJson picks up
 * only the owning user id.
 */
package com.ixsatro.client.android.core.model;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class Device extends Model {

  public enum State {
    CREATED(201), FREED(1), UNKNOWN(0), VERIFIED(200);

    private final int value;

    private State(int value) {
      this.value = value;
    }

    public int intValue() {
      return value;
    }
  }

  public static String typeName = "device";

  private String uuid;
  private String userId;
  /**
   * Starts as UNKNOWN and changes only through setState.
   */
  private State state = State.UNKNOWN;

  public void setState(State state) {
  	this.state = state;
  }

  @Override
  public void setId(String id) {
  	this.id = id;
  }

  @Override
  public void readJson(JSONObject json) throws JSONException {
    super.readJson(json);
    // A missing user_id leaves userId null rather than an empty string.
    userId = json.optString("user_id", null);
  }

  public String getUserId() {
    return userId;
  }

  public void setUuid(String uuid) {
  	this.uuid = uuid;
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = super.toJson();
    json.put("uuid", getUuid());
    // getName returns null and org.json's put drops null values, so "name" is never present in the
    // output.
    json.put("name", getName());
    json.put("system_name", getSystemName());
    json.put("system_version", getSystemVersion());
    json.put("model", getModel());
    return json;
  }

  // The device name is not reported.
  public String getName() {
    return null;
  }

  public String getSystemName() {
    return "Android";
  }

  public String getSystemVersion() {
  	return Build.VERSION.RELEASE;
  }

  public String getModel() {
    return Build.MODEL;
  }

  public String getUuid() {
    return uuid;
  }

  @Override
  public String getTypeName() {
    return typeName;
  }
}
