/*
 * Carries one system's id, display name and to-do count, plus a selection flag, as mutable bean
 * properties with getters and setters.
 */
package com.garrafen.zt.glsh.model;

/**
 * A business system of the to-do portal, as getSystemInfoFromPortal returns it. A plain Java bean,
 * so Kotlin callers use both the property form (check) and setCheck, and Moshi and Gson read and
 * write its fields. check is set on the client: it marks the selected system.
 */
public class SystemModel {
    private String systemId;
    private String name;
    /**
     * The count and the flag are boxed types, so an absent value stays null rather than 0 or
     * false, and callers must handle null.
     */
    private Integer todoNum;
    private Boolean check;

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTodoNum() {
        return todoNum;
    }

    public void setTodoNum(Integer todoNum) {
        this.todoNum = todoNum;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
