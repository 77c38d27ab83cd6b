package com.dramemex.chunfeng.socket.db.greendao;

/**
 * Step count of one day, one row per masterId (see StepDt).
 */
public class StepData {
    /**
     * Primitive key: always bound on insert, so 0 is used as a real key.
     */
    private long id;
    /**
     * today is kept as text; nothing here fixes its format.
     */
    private String today;
    private String step; //  step count as text
    private int masterId;
    public StepData(long id, String today, String step, int masterId) {
        this.id = id;
        this.today = today;
        this.step = step;
        this.masterId = masterId;
    }
    /**
     * Leaves id at 0, and since 0 is a real key, two such rows inserted without setting id claim
     * the same key.
     */
    public StepData() {
    }
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getToday() {
        return this.today;
    }
    public void setToday(String today) {
        this.today = today;
    }
    public String getStep() {
        return this.step;
    }
    public void setStep(String step) {
        this.step = step;
    }
    public int getMasterId() {
        return this.masterId;
    }
    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }
}
