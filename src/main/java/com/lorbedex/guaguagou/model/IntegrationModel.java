/*
 * Current int score together with its log entries in ScoreLogList.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

public class IntegrationModel extends BaseModel {
    public int Score;
    public List<IntegrationItemModel> ScoreLogList;

}
