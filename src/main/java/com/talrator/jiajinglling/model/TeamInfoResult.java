/*
 * Response wrapper for a team list that keeps its own rows field beside the list payload inherited
 * from ResultBase.
 */
package com.talrator.jiajinglling.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class TeamInfoResult extends ResultBase<List<TeamInfo>> {
    private List<TeamInfo> rows;

    public List<TeamInfo> getRows() {
        return rows;
    }

    public void setRows(List<TeamInfo> rows) {
        this.rows = rows;
    }
}
