/*
 * Holds a user-defined tip as a title and content pair on top of the audit fields inherited from
 * AuditEntity, with plain accessors and no checks, so either value may be null.
 */
package android.app.domain.standard;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 用户自定义提示
 */
@Keep
public class UdfTip extends AuditEntity {
    //UDF提示内容
    private String UdfContent;
    //UDF提示标题
    private String UdfTitle;

    public String getUdfContent() {
        return UdfContent;
    }

    public String getUdfTitle() {
        return UdfTitle;
    }

    public void setUdfContent(String udfContent) {
        UdfContent = udfContent;
    }

    public void setUdfTitle(String udfTitle) {
        UdfTitle = udfTitle;
    }
}
