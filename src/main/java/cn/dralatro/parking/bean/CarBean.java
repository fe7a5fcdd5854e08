/*
 * Plain data holder for a car record. id, hphm and cpys have getters and setters, while rwsj can
 * only be written, because this class has no getter for it.
 */
package cn.dralatro.parking.bean;

/**
 * 车辆：在停记录(id, rwsj)或车牌筛选项(hphm, cpys)
 */
public class CarBean {
    private int id;
    private int rwsj;
    private String hphm;
    private int cpys;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRwsj(int rwsj) {
        this.rwsj = rwsj;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public int getCpys() {
        return cpys;
    }

    public void setCpys(int cpys) {
        this.cpys = cpys;
    }
}
