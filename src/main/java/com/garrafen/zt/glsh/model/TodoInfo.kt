/*
 * Holds the display fields of one to-do item; every field is nullable and starts as null.
 */
package com.garrafen.zt.glsh.model

/**
 * One to-do item of a list, filled field by field from the answer's maps
 * (TodoViewModel.convertToTodoInfo); url is the page the item opens.
 */
class TodoInfo {
    var launchTime: String? = null
    var dept: String? = null
    var launchUser: String? = null
    var title: String? = null
    var url: String? = null
}
