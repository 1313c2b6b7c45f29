/*
 * Holds one bell-circuit entry and the hosts it is bound to, as plain strings with no persistence
 * annotations. Each setter replaces the literal text "null" before storing it, so an object built
 * from stringified data gets blanks or Java null instead of the word "null". Getters return fields
 * as stored, and a field whose setter was never called reads back as null.
 */
package com.dalteria.recordhibernate.entity;

public class RingbellToHost {
    //铃声回路ID
    private String ringId;
    //铃声回路名称
    private String ringLoop;
    //喇叭类型
    private String ringLooptype;
    //日期
    private String ringDate;
    //星期
    private String ringWeek;
    //时间
    private String ringTime;
    //单发时间
    private String ringSingletime;
    //操作用户
    private String ringUid;
    //操作用户的名字
    private String ringUname;
    //创建时间
    private String ringCreatetime;
    //绑定的hostids
    private String hostids;
    //绑定的hosts地址
    private String hosts;

    public String getRingId() {
        return ringId;
    }

    /**
     * Every setter in this class calls equals on its argument, so the argument must not be Java
     * null, or a NullPointerException is thrown instead of a value being stored. Here the text
     * "null" becomes "", so getRingId then returns "".
     */
    public void setRingId(String ringId) {
        if (ringId.equals("null")){
            ringId = "";
        }
        this.ringId = ringId;
    }

    public String getRingLoop() {
        return ringLoop;
    }

    public void setRingLoop(String ringLoop) {
        if (ringLoop.equals("null")){
            ringLoop = "";
        }
        this.ringLoop = ringLoop;
    }

    public String getRingLooptype() {
        return ringLooptype;
    }

    public void setRingLooptype(String ringLooptype) {
        if (ringLooptype.equals("null")){
            ringLooptype = "";
        }
        this.ringLooptype = ringLooptype;
    }

    public String getRingDate() {
        return ringDate;
    }

    public void setRingDate(String ringDate) {
        if (ringDate.equals("null")){
            ringDate = "";
        }
        this.ringDate = ringDate;
    }

    public String getRingWeek() {
        return ringWeek;
    }

    public void setRingWeek(String ringWeek) {
        if (ringWeek.equals("null")){
            ringWeek ="";
        }
        this.ringWeek = ringWeek;
    }

    public String getRingTime() {
        return ringTime;
    }

    public void setRingTime(String ringTime) {
        if (ringTime.equals("null")){
            ringTime = "";
        }
        this.ringTime = ringTime;
    }

    public String getRingSingletime() {
        return ringSingletime;
    }

    /**
     * Unlike most setters here, this maps "null" to Java null rather than "", so getRingSingletime
     * returns null for it; setRingUid and setRingCreatetime follow the same rule.
     */
    public void setRingSingletime(String ringSingletime) {
        if (ringSingletime.equals("null")){
            ringSingletime = null;
        }
        this.ringSingletime = ringSingletime;
    }

    public String getRingUid() {
        return ringUid;
    }

    public void setRingUid(String ringUid) {
        if (ringUid.equals("null")){
            ringUid = null;
        }
        this.ringUid = ringUid;
    }

    public String getRingCreatetime() {
        return ringCreatetime;
    }

    public void setRingCreatetime(String ringCreatetime) {
        if (ringCreatetime.equals("null")){
            ringCreatetime = null;
        }
        this.ringCreatetime = ringCreatetime;
    }

    public String getHostids() {
        return hostids;
    }

    /**
     * hostids and hosts each hold the whole binding as a single string, and both map "null" to ""
     * rather than to Java null.
     */
    public void setHostids(String hostids) {
        if (hostids.equals("null")){
            hostids = "";
        }
        this.hostids = hostids;
    }

    public String getHosts() {
        return hosts;
    }

    public void setHosts(String hosts) {
        if (hosts.equals("null")){
            hosts = "";
        }
        this.hosts = hosts;
    }

    public String getRingUname() {
        return ringUname;
    }

    /**
     * ringUname follows the empty-string rule, while ringUid, set just above it, maps "null" to
     * Java null, so a user id and a user name read back differently for the same input.
     */
    public void setRingUname(String ringUname) {
        if (ringUname.equals("null")){
            ringUname = "";
        }
        this.ringUname = ringUname;
    }

}
