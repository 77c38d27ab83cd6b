/*
 * Holds one chart point, dataTiem and step, both as Strings. Step counts must be parsed before use
 * and read as null until set.
 */
package com.dramemex.chunfeng.commmon.bean;

public class StepPolgonalChartBean extends BaseBean {

    /**
     * dataTiem : 时间
     * step : 步数
     */

    private String dataTiem;
    private String step;

    public String getDataTiem() {
        return dataTiem;
    }

    public void setDataTiem(String dataTiem) {
        this.dataTiem = dataTiem;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
