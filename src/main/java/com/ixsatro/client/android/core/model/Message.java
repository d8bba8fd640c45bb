/*
 * Builds an outgoing message about a selectable target for a set of receivers and serialises it
 * with toJson. setTarget must be called before toJson, because buildTargetJson throws without a
 * target; receivers are kept in insertion order without duplicates, and copy produces a shallow
 * duplicate that shares the target and receiver objects.
 */
package com.ixsatro.client.android.core.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message {

  public enum Type {
    /**
     * TARGET_INFERRED has a null type string, so toJson omits message_type for messages of this
     * kind.
     */
    ABUSE_REPORT("abuse_report"), RECOMMENDATION("recommendation"), TARGET_INFERRED(null);

    private final String typeString;

    private Type(final String typeString) {
      this.typeString = typeString;
    }

    public String getTypeString() {
      return typeString;
    }

  }

  private final List receivers = new ArrayList();
  private Selectable target;
  private String text;
  private Type type = Type.TARGET_INFERRED;

  private JSONArray buildReceiversArray() {
    final JSONArray array = new JSONArray();
    for (final Receiver receiver : (List<Receiver>) getReceivers()) {
      try {
        array.put(receiver.toJson());
      } catch (final JSONException exception) {
        // The checked exception is rethrown unchecked, so one receiver that cannot serialise
        // aborts the whole toJson call.
        throw new IllegalStateException(exception);
      }
    }
    return array;
  }

  private JSONObject buildTargetJson() {
    if (getTarget() == null) {
      // toJson reaches this first, so a message without a target fails before any receivers are
      // serialised.
      throw new IllegalStateException();
    }
    final JSONObject json = new JSONObject();
    try {
      json.put("id", getTarget().getId());
      json.put("target_type", getTarget().getLabel());
    } catch (final JSONException exception) {
      throw new IllegalStateException(exception);
    }
    return json;
  }

  public Message copy() {
    final Message copy = new Message();
    // target is copied through the field, bypassing setTarget's null check, so a message that has
    // no target yet can still be copied.
    copy.target = getTarget();
    copy.setText(getText());
    copy.setType(getType());
    for (final Receiver receiver : (List<Receiver>) getReceivers()) {
      copy.addReceiver(receiver);
    }
    return copy;
  }

  public void setType(final Type type) {
    this.type = type;
  }

  public void addReceiver(final Receiver receiver) {
    // Duplicates are detected with equals via contains, so adding an equal receiver twice keeps
    // only the first one.
    if (!receivers.contains(receiver)) {
      receivers.add(receiver);
    }
  }

  public void setTarget(final Selectable target) {
    if (target == null) {
      throw new IllegalArgumentException();
    }
    this.target = target;
  }

  public void setText(final String text) {
    this.text = text;
  }

  public List getReceivers() {
    return receivers;
  }

  public Selectable getTarget() {
    return target;
  }

  public String getText() {
    return text;
  }

  public Type getType() {
    return type;
  }

  public JSONObject toJson() throws JSONException {
    final JSONObject json = new JSONObject();
    json.put("target", buildTargetJson());
    json.put("receivers", buildReceiversArray());
    // text is written only when set; message_type below follows the same rule through its type
    // string.
    if (getText() != null) {
      json.put("text", getText());
    }
    final String typeString = getType().getTypeString();
    if (typeString != null) {
      json.put("message_type", typeString);
    }
    return json;
  }

}
