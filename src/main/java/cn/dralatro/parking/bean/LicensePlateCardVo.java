/*
 * Read-only holder for one monthly-card record: it has no setters or constructor, so each getter
 * returns whatever was populated, or null or 0 for absent fields.
 */
package cn.dralatro.parking.bean;

/**
 * 月卡记录：车牌、车牌颜色、车场、有效期(秒)
 */
public class LicensePlateCardVo {
    private String plateNamber;
    private int carColor;
    private String ccmc;
    private long startTime;
    private long endTime;

    public String getPlateNamber() {
        return plateNamber;
    }

    public int getCarColor() {
        return carColor;
    }

    public String getCcmc() {
        return ccmc;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
