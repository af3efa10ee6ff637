/*
 * Holds audit fields for an entity: the creating and modifying user and date, DID, LASTUPDATE and
 * a SelectOperate string. Every setter except setSelectOperate passes the current value and the
 * new value to the inherited CheckStatus before it stores the new one, so changes to these fields
 * go through the base class's check.
 */
package android.app.base;

import android.framework.entity.BaseEntity;
import android.framework.util.DateUtil;

import java.util.Date;

public class AuditEntity  extends BaseEntity {
    private String CUSER;
    /**
     * The dates start at DateUtil.minDate rather than null, so getCDATE and getMDATE return a Date
     * even before any setter has run.
     */
    private Date CDATE = DateUtil.minDate;
    private String MUSER;
    private Date MDATE = DateUtil.minDate;
    private String DID;

    private int LASTUPDATE;
    private String SelectOperate;

    public Date getCDATE() {
        return CDATE;
    }

    public String getCUSER() {
        return CUSER;
    }

    public String getDID() {
        return DID;
    }

    public int getLASTUPDATE() {
        return LASTUPDATE;
    }

    public Date getMDATE() {
        return MDATE;
    }

    public String getMUSER() {
        return MUSER;
    }

    public String getSelectOperate() {
        return SelectOperate;
    }

    public void setCDATE(Date cDATE) {
        CheckStatus(this.CDATE, cDATE);
        this.CDATE = cDATE;
    }

    public void setCUSER(String cUSER) {
        CheckStatus(this.CUSER, cUSER);
        this.CUSER = cUSER;
    }

    public void setDID(String dID) {
        CheckStatus(this.DID, dID);
        this.DID = dID;
    }

    public void setLASTUPDATE(int lASTUPDATE) {
        CheckStatus(this.LASTUPDATE, lASTUPDATE);
        this.LASTUPDATE = lASTUPDATE;
    }

    public void setMDATE(Date mDATE) {
        CheckStatus(this.MDATE, mDATE);
        this.MDATE = mDATE;
    }

    public void setMUSER(String mUSER) {
        CheckStatus(this.MUSER, mUSER);
        this.MUSER = mUSER;
    }

    /**
     * Unlike the other setters, this one stores the value without calling CheckStatus first.
     */
    public void setSelectOperate(String selectOperate) {
        this.SelectOperate = selectOperate;
    }
}
