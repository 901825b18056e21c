/*
 * Holds a fixed picture id, title and content, with a status that can change.
 */
package com.talrator.jiajinglling.model

data class WelfareData(val picId: Int, val title: String, val content: String, var status: Int)
