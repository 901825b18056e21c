/*
 * Wraps a single team id, with data-class equality on that id.
 */
package com.talrator.jiajinglling.model

data class JoinTeamInfo(val id: Int)
