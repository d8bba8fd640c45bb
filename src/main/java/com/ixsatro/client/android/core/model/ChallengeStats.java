/*
 * Holds one user's challenge record: games won and lost, plus a winning probability. readFrom
 * fills it from a JSON object.
 */
package com.ixsatro.client.android.core.model;

import com.ixsatro.client.android.core.util.SetterIntent;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeStats {

  private Double winningProbability;
  private Integer challengesLost;
  private Integer challengesWon;
  final User user;

  public ChallengeStats(User user) {
    this.user = user;
  }

  public Integer getChallengesWon() {
    return challengesWon;
  }

  /**
   * Each field is set only when its key reads as a non-null value; otherwise it keeps its prior
   * value, which starts as null. One SetterIntent serves all three reads, so getValue must be
   * taken right after each successful read.
   */
  void readFrom(JSONObject jo) throws JSONException {
    SetterIntent s = new SetterIntent();
    if (s.readDouble(jo, "winning_probability", SetterIntent.ValueMode.REQUIRES_NON_NULL_VALUE)) {
      this.winningProbability = (Double) s.getValue();
    }
    ;
    if (s.readInteger(jo, "challenges_lost", SetterIntent.ValueMode.REQUIRES_NON_NULL_VALUE)) {
      this.challengesLost = (Integer) s.getValue();
    }
    ;
    if (s.readInteger(jo, "challenges_won", SetterIntent.ValueMode.REQUIRES_NON_NULL_VALUE)) {
      this.challengesWon = (Integer) s.getValue();
    }
    ;
  }

  public Integer getChallengesLost() {
    return challengesLost;
  }
}
