/*
 * Turns flat rows of print data into label print commands. Each print method groups the rows by
 * their DB_ROW_GROUP_GUID, reads one label's named field values out of each group, places them at
 * fixed coordinates and sends the result to a printer. printSnTemplateLabels calls PrinterHelper's
 * static methods directly. The other print methods build each label in a fresh LabelBuilder,
 * append a raw QR command text carrying the SN, and pass the finished bytes to the listener from
 * SharedData.getListener(). splitByGbkBytes is the one helper; printWrappedLabels uses it to wrap
 * long text by GBK byte width, and every method catches its own exceptions so none reaches the
 * caller.
 */
package android.app.ui.label;

import android.app.domain.entry.T_E_PRINT_DATA;
import android.app.ui.AppResources;
import android.content.Context;
import android.framework.util.StringUtil;

import com.printer.label.LabelBuilder;

import cpcl.PrinterHelper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Has no fields; every method is static and builds its labels from scratch on each call. The only
 * thing the LabelBuilder-based methods have in common at run time is the listener returned by
 * SharedData.getListener().
 */
public class LabelPrinter {

    /**
     * Prints one label per row group whose first row has print code LLP_SN_PRINT_TEMPLATE or
     * LLP_SN_ROSH_PRINT_TEMPLATE, and skips groups with any other code. The Context is used only
     * to look up caption strings. Each label is a fixed sequence of PrinterHelper calls: area size
     * and encoding, then text and QR, then Form and Print. That sequence ends one label before the
     * next group starts.
     */
    public static void printSnTemplateLabels(Vector<T_E_PRINT_DATA> ___data, Context content) {
        // Any exception in the method lands in the empty catch at its end. This includes a null
        // data vector or a failing PrinterHelper call. The groups not yet printed are then
        // abandoned, and the caller gets no return value or exception to tell it so.
        try {
            // 按照主键分组
            LinkedHashMap<String, Vector<T_E_PRINT_DATA>> groupedMap = new LinkedHashMap<>();
            // Rows that share a DB_ROW_GROUP_GUID make up one label. LinkedHashMap keeps the
            // groups in the order their first row appears, so labels follow input order. Example:
            // rows keyed A, B, A give two groups, A holding rows 1 and 3, then B. A null GUID is
            // an allowed key here and gathers every GUID-less row into one group.
            for (T_E_PRINT_DATA pd : ___data) {
                String groupKey = pd.getDB_ROW_GROUP_GUID();
                // Each group vector is created already holding its first row, so no group is ever
                // empty. That is what lets tpds.get(0) below run without a size check.
                if (groupedMap.containsKey(groupKey)) {
                    groupedMap.get(groupKey).add(pd);
                } else {
                    Vector<T_E_PRINT_DATA> group = new Vector<>();
                    group.add(pd);
                    groupedMap.put(groupKey, group);
                }
            }

            for (String key : groupedMap.keySet()) {
                Vector<T_E_PRINT_DATA> tpds = groupedMap.get(key);
                // Only the first row's DB_PRINT_CODE is read. The remaining rows of the group are
                // never checked, so the layout of the whole group follows that first row.
                T_E_PRINT_DATA tpd = tpds.get(0);
                String t_code = tpd.getDB_PRINT_CODE();
                // 仅处理指定模板
                if (!"LLP_SN_PRINT_TEMPLATE".equals(t_code) && !"LLP_SN_ROSH_PRINT_TEMPLATE".equals(t_code)) {
                    // No PrinterHelper call is made for a skipped group, so it leaves no trace on
                    // the printer.
                    continue;
                }

                // Every field starts as an empty string. A group with no row for a field still
                // prints, showing only that field's caption and colon.
                String UDF_SN = "";
                String UDF_ITEM_CODE = "";
                String UDF_ITEM_NAME = "";
                String UDF_DC = "";
                String UDF_SUPPLIER_NAME = "";
                String UDF_QTY = "";

                // Walks all rows of the group and keeps, for each field name, the value of the
                // last matching row. Rows whose value StringUtil.isEmpty rejects leave the current
                // value alone, and rows with other field names are ignored. Example: UDF_QTY rows
                // "5", "7", "" in that order leave UDF_QTY as "7".
                for (T_E_PRINT_DATA st : tpds) {
                    if ("UDF_DC".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_DC = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_QTY = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_SUPPLIER_NAME".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_SUPPLIER_NAME = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_NAME = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_SN = st.getDB_FIELD_VALUE();
                        }
                    }
                }

                // Each label starts with the same area setup and the gb2312 encoding call,
                // whichever of the two templates is used. Every label in the loop therefore gets
                // the same geometry and encoding settings.
                PrinterHelper.printAreaSize("0", "200", "200", "320", "1");
                PrinterHelper.Encoding("gb2312");

                // The fixed heading text is drawn first and is identical for both templates.
                PrinterHelper.Text(PrinterHelper.TEXT, "7", "0", "200", "20", "样例企业");

                // The two templates differ only in their second and third text rows. The plain
                // template puts the quantity on the right of the title_scrq date row. The ROSH
                // template puts the literal text ROSH there and moves the quantity to the right of
                // the supplier row, at y 90.
                if ("LLP_SN_PRINT_TEMPLATE".equals(t_code)) {

                    PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "10", "60", content.getString(AppResources.StringIds.title_scrq) + ":" + UDF_DC);
                    PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "350", "60", content.getString(AppResources.StringIds.title_sl) + ":" + UDF_QTY);
                    PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "10", "90", content.getString(AppResources.StringIds.title_gys) + ":" + UDF_SUPPLIER_NAME);
                } else {

                    PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "10", "60", content.getString(AppResources.StringIds.title_scrq) + ":" + UDF_DC);
                    PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "360", "57", "ROSH");
                    PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "10", "90", content.getString(AppResources.StringIds.title_gys) + ":" + UDF_SUPPLIER_NAME);
                    PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "350", "90", content.getString(AppResources.StringIds.title_sl) + ":" + UDF_QTY);
                }
                // The QR data is UDF_SN. If the group had no non-empty UDF_SN row, PrintQR is
                // still called, with an empty string. The same SN value is repeated as text on the
                // last row at y 270.
                PrinterHelper.PrintQR(PrinterHelper.BARCODE, "10", "130", "2", "4", UDF_SN);

                // The item code and item name rows start at x 150 rather than 10, so they begin to
                // the right of the QR drawn from x 10.
                PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "150", "160", content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);
                PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "150", "200", content.getString(AppResources.StringIds.title_wlmc) + ":" + UDF_ITEM_NAME);
                PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "10", "270", content.getString(AppResources.StringIds.title_sn) + ":" + UDF_SN);
                // Form then Print closes this label. The pair runs once per qualifying group, so N
                // matching groups give N separate Print calls in group order.
                PrinterHelper.Form();
                PrinterHelper.Print();
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Prints each row group with the layout its print code names: LLP_SN_* groups through
     * printSnTemplateLabels (the PrinterHelper port), every other group through
     * printRawAndSemiFinishedLabels (the SharedData listener), which skips codes it has no layout
     * for. Groups keep their input order.
     */
    public static void printLabels(Vector<T_E_PRINT_DATA> _data, Context content) {
        try {
            // 按照主键分组
            LinkedHashMap<String, Vector<T_E_PRINT_DATA>> groupedMap = new LinkedHashMap<>();
            for (T_E_PRINT_DATA pd : _data) {
                if (!groupedMap.containsKey(pd.getDB_ROW_GROUP_GUID())) {
                    groupedMap.put(pd.getDB_ROW_GROUP_GUID(), new Vector<T_E_PRINT_DATA>());
                }
                groupedMap.get(pd.getDB_ROW_GROUP_GUID()).add(pd);
            }
            for (Vector<T_E_PRINT_DATA> tpds : groupedMap.values()) {
                String t_code = tpds.get(0).getDB_PRINT_CODE();
                if (t_code != null && t_code.startsWith("LLP_SN_")) {
                    printSnTemplateLabels(tpds, content);
                } else {
                    printRawAndSemiFinishedLabels(tpds, content);
                }
            }
        } catch (Exception ex) {

        }
    }

    // 按GBK字节宽度切割字符串，每段最多maxBytes个字节；
    // 如截断导致中文被半分，则将半个字符换到下一行（通过跳过该字符并让下一个片段从该汉字起始处开始）
    public static String[] splitByGbkBytes(String s, int maxBytes) {
        // Returns an empty array, not an exception, for null or empty input or a non-positive
        // maxBytes, so a caller that indexes [0] must pass non-empty text. The string is encoded
        // once to GBK bytes, and each piece is decoded back from a byte range. Widths are
        // therefore measured in bytes: ASCII takes one byte and a Chinese character two.
        if (s == null || s.isEmpty() || maxBytes <= 0)
            return new String[0];
        Charset gbk = Charset.forName("GBK");
        byte[] all = s.getBytes(gbk);
        int n = all.length;
        if (n == 0)
            return new String[0];
        // The least number of pieces is the ceiling of n divided by maxBytes; a cut moved back off
        // a half character can add more, so pieces are taken until every byte is used. Example:
        // 37 bytes at 36 per piece gives (37 + 35) / 36 = 2 pieces, and 36 bytes gives exactly 1.
        int parts = (n + maxBytes - 1) / maxBytes;
        ArrayList<String> copy = new ArrayList<>(parts);
        int start = 0;
        // Each piece covers the byte range from start up to but not including end. start then
        // moves to that end, so consecutive pieces touch and never overlap.
        while (start < n) {
            // Capping at n keeps the last piece inside the byte array even when fewer than
            // maxBytes bytes remain.
            int end = Math.min(start + maxBytes, n);
            // 若末尾落在一个汉字的低字节导致被截断，则向后多取一个字节再重新计算是否半字
            if (end > start && end < n) {
                String decoded = new String(all, start, end - start + 1, gbk);
                String shorter = new String(all, start, end - start, gbk);
                // Equal lengths mean the cut fell mid-character. end steps back one byte so that
                // whole character begins the next piece, and this piece holds maxBytes - 1 bytes.
                // Example with maxBytes 4 and bytes a, X1, X2, Y1, Y2: the cut at 4 splits Y, and
                // both decodes have length 3. end becomes 3, so the pieces are a plus X, then Y.
                if (decoded.length() == shorter.length() && end - 1 > start) {
                    // 候选未解码出多字符，末尾落在半字；只取到上一个完整字符，下一片从该汉字开始（换到下一行）
                    end = end - 1;
                }
            }
            // Decoding with the same GBK charset used for encoding turns a range cut on character
            // boundaries back into the original characters.
            copy.add(new String(all, start, end - start, gbk));
            start = end;
        }
        return copy.toArray(new String[0]);
    }

    /**
     * Builds one LabelBuilder label per group whose first row is coded NBJL_SN_PRINT_TEMPLATE_RAW,
     * NBJL_SN_PRINT_TEMPLATE_RAW_XC or NBJL_SN_PRINT_TEMPLATE_SEMI_FINISHE_A. Other codes produce
     * nothing. The two raw codes share one layout, which also prints UDF_WO_DOC next to the date
     * code. Each finished label is written to the listener on its own, one group at a time, in
     * input order.
     */
    public static void printRawAndSemiFinishedLabels(Vector<T_E_PRINT_DATA> _data, Context content) {
        // A failure while grouping or building a label ends up in the empty catch at the bottom
        // and abandons every remaining group. A failure inside the listener write alone is caught
        // per label, and the loop carries on.
        try {
            // 按照主键分组
            LinkedHashMap<String, Vector<T_E_PRINT_DATA>> groupedMap = new LinkedHashMap<>();
            // Grouping works as in printSnTemplateLabels: first appearance of a DB_ROW_GROUP_GUID
            // decides label order, and every group holds at least one row.
            for (T_E_PRINT_DATA pd : _data) {
                String groupKey = pd.getDB_ROW_GROUP_GUID();
                if (groupedMap.containsKey(groupKey)) {
                    groupedMap.get(groupKey).add(pd);
                } else {
                    Vector<T_E_PRINT_DATA> group = new Vector<>();
                    group.add(pd);
                    groupedMap.put(groupKey, group);
                }
            }

            for (String key : groupedMap.keySet()) {
                Vector<T_E_PRINT_DATA> tpds = groupedMap.get(key);
                T_E_PRINT_DATA tpd = tpds.get(0);
                // The branch for the whole group is chosen from this one code; later rows' codes
                // are never read.
                String t_code = tpd.getDB_PRINT_CODE();

                if ("NBJL_SN_PRINT_TEMPLATE_RAW".equals(t_code) || "NBJL_SN_PRINT_TEMPLATE_RAW_XC".equals(t_code)) {
                    // 原料模板
                    String UDF_SECURITY_CODE = "";
                    String UDF_SN = "";
                    String UDF_SUPPLIER_CODE = "";
                    // Spec and name hold their caption inside the value itself, unlike the other
                    // fields whose caption is added when drawn. Their full length, caption
                    // included, drives the 30-character wrapping below. The caption also keeps
                    // them non-empty even when no data row supplies them.
                    String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":";
                    String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":";
                    String UDF_ITEM_CODE = "";
                    String UDF_QTY = "";
                    String UDF_DC = "";
                    String UDF_LOT_NO = "";
                    String UDF_WO_DOC = "";

                    // For each field, the last matching row with a non-empty value wins. For spec
                    // and name the caption is rebuilt in front of the new value instead of
                    // appended, so several rows for the same field never stack captions.
                    for (T_E_PRINT_DATA st : tpds) {
                        if ("UDF_SECURITY_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SECURITY_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SN = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_SUPPLIER_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SUPPLIER_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_QTY = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_DC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_DC = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_LOT_NO".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_LOT_NO = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_WO_DOC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_WO_DOC = st.getDB_FIELD_VALUE();
                            }
                        }
                    }

                    // Each group gets its own LabelBuilder, and getData is read only after end.
                    // The bytes handed to the listener therefore hold this label alone.
                    LabelBuilder lb = new LabelBuilder();
                    // The begin and setPageWidth arguments are the same for every raw and
                    // semi-finished layout in this class. Only printShortLabels and
                    // printWrappedLabels pass a different second begin argument.
                    lb.begin(0, 400, 1);
                    lb.setPageWidth(560);
                    // The heading is the only text in FONT_2 with 0 as the second argument; every
                    // other text call here uses FONT_0 with 2.
                    lb.drawText(LabelBuilder.FontType.FONT_2, 0, 10, 20, "样例企业包装标签");
                    // The security code goes directly under the heading with no caption; an empty
                    // value draws an empty string at y 60.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 60, UDF_SECURITY_CODE);

                    // These four lines outline a 20 by 20 square from (380,25) to (400,45), with
                    // ROHS written 5 units right of it at x 405. The next three groups repeat the
                    // shape at x 490 and at y 60, giving a two-by-two grid of boxes, each with its
                    // text.
                    lb.drawLine(380,25, 400,25, 1);
                    lb.drawLine(380,45, 400,45, 1);
                    lb.drawLine(380,25,380,45, 1);
                    lb.drawLine(400,25,400,45, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 405, 25, "ROHS");

                    lb.drawLine(490,25, 510,25, 1);
                    lb.drawLine(490,45, 510,45, 1);
                    lb.drawLine(490,25,490,45, 1);
                    lb.drawLine(510,25,510,45, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 515, 25, "TSCA");

                    lb.drawLine(380,60, 400,60, 1);
                    lb.drawLine(380,80, 400,80, 1);
                    lb.drawLine(380,60,380,80, 1);
                    lb.drawLine(400,60,400,80, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 405, 60, "REACH");

                    lb.drawLine(490,60, 510,60, 1);
                    lb.drawLine(490,80, 510,80, 1);
                    lb.drawLine(490,60,490,80, 1);
                    lb.drawLine(510,60,510,80, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 515, 60, "HF");

                    // The supplier code sits at y 100, one 30-unit step above the spec block at
                    // 130, the same step used between wrapped lines.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 100, content.getString(AppResources.StringIds.title_gysm) + ":" + UDF_SUPPLIER_CODE);
                    // 规格
                    int upos = 130;
                    // Wraps the captioned spec into 30-character pieces drawn 30 units apart. Up
                    // to 30 characters take one line. From 31 to 60, count full lines plus a
                    // remainder line. Beyond 60, only the first 60 characters print. Example: 45
                    // characters give count 1 and extra 15, drawn at y 130 and 160. Length is
                    // counted in Java chars, so unlike splitByGbkBytes a Chinese character counts
                    // the same as a letter.
                    int len = UDF_ITEM_SPEC.length();
                    int count = len / 30;
                    int extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 130, UDF_ITEM_SPEC);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印规格六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }

                    // 物料品名
                    upos = 190;
                    // The name follows the same 30-character rule from y 190. Its at most two
                    // lines end at 220, which leaves 250 free for the item code.
                    len = UDF_ITEM_NAME.length();
                    count = len / 30;
                    extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 190, UDF_ITEM_NAME);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印品名六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }
                    // 物料编码
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 250, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);
                    // 包装数量
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 280, content.getString(AppResources.StringIds.title_bzsl) + ":" + UDF_QTY);
                    // The date code and the UDF_WO_DOC work order share the row at y 310, the work
                    // order starting at x 145. This row is where the layout differs from the raw
                    // layout in printRawLabels.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 310, content.getString(AppResources.StringIds.title_dgc) + ":" + UDF_DC);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 145, 310, content.getString(AppResources.StringIds.title_scdd) + ":" + UDF_WO_DOC);

                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 340, content.getString(AppResources.StringIds.title_lgtno) + ":" + UDF_LOT_NO);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 370, content.getString(AppResources.StringIds.title_bzsm) + ":");
                    // 绘制二维码（放到右侧）
                    String local_qr_code_msg = "BARCODE QR 420 250 M 2 U 4\r\n" +
                            "MA," + UDF_SN + "\r\n" +
                            "ENDQR\r\n";
                    // The QR is not drawn through a LabelBuilder call but appended as raw command
                    // text: a BARCODE QR line, a line with UDF_SN after "MA,", and an ENDQR line,
                    // each ending in CR LF. The text is encoded as UTF-8. If appendRaw throws, the
                    // empty catch lets the label still be ended and written.
                    try {
                        lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                    } catch (Exception ex) {

                    }
                    // The raw QR text is appended before end, so it is already in the label when
                    // getData is read below.
                    lb.end();
                    try {
                        // With no listener, the label is built and then discarded without any
                        // error. A write that throws is caught here, so the outer loop moves on to
                        // the next group.
                        if (SharedData.getListener() != null) {
                            SharedData.getListener().write(lb.getData());
                        }

                    } catch (Exception ex) {

                    }
                    // Ends this group's handling, so the semi-finished check below is not
                    // evaluated for a raw group.
                    continue;
                }

                // The semi-finished layout has no heading and no boxes. It draws the title_pc
                // caption with the SN, then the item code, then name and spec wrapped at 30
                // characters from y 120 and y 200. Work order and quantity follow, then the same
                // raw QR block.
                if ("NBJL_SN_PRINT_TEMPLATE_SEMI_FINISHE_A".equals(t_code)) {
                    String UDF_SN = "";
                    String UDF_ITEM_CODE = "";
                    // These captions use title_pm and title_gg, not the raw layout's title_wlmc
                    // and title_wlgg. They sit inside the values for the same wrap-counting
                    // reason.
                    String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_pm) + ":";
                    String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_gg) + ":";
                    String UDF_WO_DOC = "";
                    String UDF_QTY = "";

                    for (T_E_PRINT_DATA st : tpds) {
                        if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SN = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_pm) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_gg) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_WO_DOC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_WO_DOC = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_QTY = st.getDB_FIELD_VALUE();
                            }
                        }
                    }
                    LabelBuilder lb = new LabelBuilder();
                    lb.begin(0, 400, 1);
                    lb.setPageWidth(560);
                    // 生产SN（单独一行）
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 40, content.getString(AppResources.StringIds.title_pc) + ":" + UDF_SN);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 80, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);
                    // The name starts at y 120 and takes at most two lines, 120 and 150. The spec
                    // is reset to 200 whatever the name drew, so the gap between the two blocks is
                    // fixed.
                    int upos = 120;
                    // 物料品名 UDF_ITEM_NAME
                    int len = UDF_ITEM_NAME.length();
                    int count = len / 30;
                    int extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 120, UDF_ITEM_NAME);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印品名六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }
                    // Spec lines fall at 200 and at most 230, leaving the work order row at 280
                    // clear.
                    upos = 200;
                    len = UDF_ITEM_SPEC.length();
                    count = len / 30;
                    extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 200, UDF_ITEM_SPEC);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印规格六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }
                    // Work order and quantity sit at the fixed rows 280 and 320, 40 apart, and do
                    // not move with the wrapping above.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 280, content.getString(AppResources.StringIds.title_gd) + ":" + UDF_WO_DOC);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 320, content.getString(AppResources.StringIds.title_sl) + ":" + UDF_QTY);

                    // 绘制二维码（放到右侧）
                    String local_qr_code_msg = "BARCODE QR 420 250 M 2 U 4\r\n" +
                            "MA," + UDF_SN + "\r\n" +
                            "ENDQR\r\n";
                    // The QR command text is the same as the raw branch's; only the SN in the data
                    // line changes from label to label.
                    try {
                        lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                    } catch (Exception ex) {

                    }
                    // As the last branch in the loop body, this one needs no continue after its
                    // write.
                    lb.end();
                    try {
                        if (SharedData.getListener() != null) {
                            SharedData.getListener().write(lb.getData());
                        }

                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Handles only NBJL_SN_PRINT_TEMPLATE_RAW and NBJL_SN_PRINT_TEMPLATE_SEMI_FINISHE_A; groups
     * coded NBJL_SN_PRINT_TEMPLATE_RAW_XC print nothing here. The raw layout matches
     * printRawAndSemiFinishedLabels but leaves out UDF_WO_DOC and adds a large 新 at (480, 220).
     * The semi-finished layout is unchanged.
     */
    public static void printRawLabels(Vector<T_E_PRINT_DATA> _data, Context content) {
        // As in the other methods, an exception outside the per-label write abandons all remaining
        // groups silently.
        try {
            // 按照主键分组
            LinkedHashMap<String, Vector<T_E_PRINT_DATA>> groupedMap = new LinkedHashMap<>();
            // Groups keep the first-seen order of their DB_ROW_GROUP_GUID, and each holds at least
            // one row for the get(0) below.
            for (T_E_PRINT_DATA pd : _data) {
                String groupKey = pd.getDB_ROW_GROUP_GUID();
                if (groupedMap.containsKey(groupKey)) {
                    groupedMap.get(groupKey).add(pd);
                } else {
                    Vector<T_E_PRINT_DATA> group = new Vector<>();
                    group.add(pd);
                    groupedMap.put(groupKey, group);
                }
            }

            for (String key : groupedMap.keySet()) {
                Vector<T_E_PRINT_DATA> tpds = groupedMap.get(key);
                T_E_PRINT_DATA tpd = tpds.get(0);
                String t_code = tpd.getDB_PRINT_CODE();

                // The exact match means a RAW_XC group falls through both checks and produces no
                // output.
                if ("NBJL_SN_PRINT_TEMPLATE_RAW".equals(t_code)) {
                    // 原料模板
                    String UDF_SECURITY_CODE = "";
                    String UDF_SN = "";
                    String UDF_SUPPLIER_CODE = "";
                    // Captions are built into spec and name so their lengths include the caption
                    // when the 30-character wrap is computed.
                    String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":";
                    String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":";
                    String UDF_ITEM_CODE = "";
                    String UDF_QTY = "";
                    String UDF_DC = "";
                    String UDF_LOT_NO = "";

                    // There is no UDF_WO_DOC branch here, so rows with that name are ignored like
                    // any other unknown field.
                    for (T_E_PRINT_DATA st : tpds) {
                        if ("UDF_SECURITY_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SECURITY_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SN = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_SUPPLIER_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SUPPLIER_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_QTY = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_DC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_DC = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_LOT_NO".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_LOT_NO = st.getDB_FIELD_VALUE();
                            }
                        }
                    }

                    // A fresh builder per group; its bytes are sent only after end, one label per
                    // write.
                    LabelBuilder lb = new LabelBuilder();
                    lb.begin(0, 400, 1);
                    lb.setPageWidth(560);
                    lb.drawText(LabelBuilder.FontType.FONT_2, 0, 10, 20, "样例企业包装标签");
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 60, UDF_SECURITY_CODE);

                    // Same two-by-two grid of 20 by 20 boxes with ROHS, TSCA, REACH and HF as in
                    // printRawAndSemiFinishedLabels.
                    lb.drawLine(380,25, 400,25, 1);
                    lb.drawLine(380,45, 400,45, 1);
                    lb.drawLine(380,25,380,45, 1);
                    lb.drawLine(400,25,400,45, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 405, 25, "ROHS");

                    lb.drawLine(490,25, 510,25, 1);
                    lb.drawLine(490,45, 510,45, 1);
                    lb.drawLine(490,25,490,45, 1);
                    lb.drawLine(510,25,510,45, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 515, 25, "TSCA");

                    lb.drawLine(380,60, 400,60, 1);
                    lb.drawLine(380,80, 400,80, 1);
                    lb.drawLine(380,60,380,80, 1);
                    lb.drawLine(400,60,400,80, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 405, 60, "REACH");

                    lb.drawLine(490,60, 510,60, 1);
                    lb.drawLine(490,80, 510,80, 1);
                    lb.drawLine(490,60,490,80, 1);
                    lb.drawLine(510,60,510,80, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 515, 60, "HF");

                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 100, content.getString(AppResources.StringIds.title_gysm) + ":" + UDF_SUPPLIER_CODE);
                    // 规格
                    int upos = 130;
                    // Same 30-character spec wrap from y 130, at most two lines, with anything
                    // past 60 characters dropped.
                    int len = UDF_ITEM_SPEC.length();
                    int count = len / 30;
                    int extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 130, UDF_ITEM_SPEC);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印规格六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }

                    // 物料品名
                    upos = 190;
                    // The name block restarts at 190, independent of how many spec lines were
                    // drawn, and ends by 220.
                    len = UDF_ITEM_NAME.length();
                    count = len / 30;
                    extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 190, UDF_ITEM_NAME);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印品名六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }
                    // 物料编码
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 250, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);
                    // 包装数量
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 280, content.getString(AppResources.StringIds.title_bzsl) + ":" + UDF_QTY);
                    // The date code stands alone on row 310, since this raw layout prints no work
                    // order.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 310, content.getString(AppResources.StringIds.title_dgc) + ":" + UDF_DC);

                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 340, content.getString(AppResources.StringIds.title_lgtno) + ":" + UDF_LOT_NO);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 370, content.getString(AppResources.StringIds.title_bzsm) + ":");
                    // The FONT_4 character 新 is what sets this raw label apart from
                    // printRawReturnLabels, which draws 退 at the same coordinates with the same
                    // font.
                    lb.drawText(LabelBuilder.FontType.FONT_4, 0, 480, 220, "新");
                    // 绘制二维码（放到右侧）
                    String local_qr_code_msg = "BARCODE QR 420 250 M 2 U 4\r\n" +
                            "MA," + UDF_SN + "\r\n" +
                            "ENDQR\r\n";
                    // Same raw QR text as the other layouts. The UTF-8 conversion sits in its own
                    // try, so a failure there still lets the label be ended and written.
                    try {
                        lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                    } catch (Exception ex) {

                    }
                    lb.end();
                    try {
                        if (SharedData.getListener() != null) {
                            // The listener is optional; without one, nothing is sent and nothing
                            // is reported.
                            SharedData.getListener().write(lb.getData());
                        }

                    } catch (Exception ex) {

                    }
                    // Skips the semi-finished test for a group already printed as raw.
                    continue;
                }

                // The semi-finished branch is line for line the same as in
                // printRawAndSemiFinishedLabels.
                if ("NBJL_SN_PRINT_TEMPLATE_SEMI_FINISHE_A".equals(t_code)) {
                    String UDF_SN = "";
                    String UDF_ITEM_CODE = "";
                    String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_pm) + ":";
                    String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_gg) + ":";
                    String UDF_WO_DOC = "";
                    String UDF_QTY = "";

                    for (T_E_PRINT_DATA st : tpds) {
                        if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SN = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_pm) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_gg) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_WO_DOC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_WO_DOC = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_QTY = st.getDB_FIELD_VALUE();
                            }
                        }
                    }
                    LabelBuilder lb = new LabelBuilder();
                    lb.begin(0, 400, 1);
                    lb.setPageWidth(560);
                    // 生产SN（单独一行）
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 40, content.getString(AppResources.StringIds.title_pc) + ":" + UDF_SN);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 80, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);

                    // Name lines at 120 and at most 150, then the spec block is reset to a fixed
                    // 200.
                    int upos = 120;
                    int len = UDF_ITEM_NAME.length();
                    int count = len / 30;
                    int extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 120, UDF_ITEM_NAME);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印品名六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }
                    // The spec reuses len, count and extra; they are recomputed here, so the
                    // name's values do not leak into it.
                    upos = 200;
                    len = UDF_ITEM_SPEC.length();
                    count = len / 30;
                    extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 200, UDF_ITEM_SPEC);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印规格六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }

                    // Work order and quantity rows are fixed at 280 and 320.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 280, content.getString(AppResources.StringIds.title_gd) + ":" + UDF_WO_DOC);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 320, content.getString(AppResources.StringIds.title_sl) + ":" + UDF_QTY);

                    // 绘制二维码（放到右侧）
                    String local_qr_code_msg = "BARCODE QR 420 250 M 2 U 4\r\n" +
                            "MA," + UDF_SN + "\r\n" +
                            "ENDQR\r\n";
                    // Raw QR block carrying UDF_SN, appended before end.
                    try {
                        lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                    } catch (Exception ex) {

                    }
                    lb.end();
                    try {
                        // Each semi-finished label is written as soon as it is ended, so the
                        // listener sees labels in group order.
                        if (SharedData.getListener() != null) {
                            SharedData.getListener().write(lb.getData());
                        }

                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Same codes and structure as printRawLabels. The raw layout draws 退 at (480, 220) in place of
     * 新, and the semi-finished branch is identical. NBJL_SN_PRINT_TEMPLATE_RAW_XC groups again
     * print nothing.
     */
    public static void printRawReturnLabels(Vector<T_E_PRINT_DATA> _data, Context content) {
        // All work sits inside one try whose empty catch ends the method early on any failure
        // outside the per-label write.
        try {
            // 按照主键分组
            LinkedHashMap<String, Vector<T_E_PRINT_DATA>> groupedMap = new LinkedHashMap<>();
            // Group order follows the first appearance of each DB_ROW_GROUP_GUID, and the get(0)
            // below relies on every group having a row.
            for (T_E_PRINT_DATA pd : _data) {
                String groupKey = pd.getDB_ROW_GROUP_GUID();
                if (groupedMap.containsKey(groupKey)) {
                    groupedMap.get(groupKey).add(pd);
                } else {
                    Vector<T_E_PRINT_DATA> group = new Vector<>();
                    group.add(pd);
                    groupedMap.put(groupKey, group);
                }
            }

            for (String key : groupedMap.keySet()) {
                Vector<T_E_PRINT_DATA> tpds = groupedMap.get(key);
                T_E_PRINT_DATA tpd = tpds.get(0);
                String t_code = tpd.getDB_PRINT_CODE();

                // Only the exact raw code takes this branch; the return layout has no separate
                // code of its own.
                if ("NBJL_SN_PRINT_TEMPLATE_RAW".equals(t_code)) {
                    // 原料模板（退料）
                    String UDF_SECURITY_CODE = "";
                    String UDF_SN = "";
                    String UDF_SUPPLIER_CODE = "";
                    // Spec and name start as caption plus colon, so an item with no spec or name
                    // still prints the caption line.
                    String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":";
                    String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":";
                    String UDF_ITEM_CODE = "";
                    String UDF_QTY = "";
                    String UDF_DC = "";
                    String UDF_LOT_NO = "";

                    // Last non-empty row per field wins; empty values keep the default set above.
                    for (T_E_PRINT_DATA st : tpds) {
                        if ("UDF_SECURITY_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SECURITY_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SN = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_SUPPLIER_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SUPPLIER_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_QTY = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_DC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_DC = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_LOT_NO".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_LOT_NO = st.getDB_FIELD_VALUE();
                            }
                        }
                    }

                    // A separate builder for each return label; its data goes to the listener only
                    // after end.
                    LabelBuilder lb = new LabelBuilder();
                    lb.begin(0, 400, 1);
                    lb.setPageWidth(560);
                    lb.drawText(LabelBuilder.FontType.FONT_2, 0, 10, 20, "样例企业包装标签");
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 60, UDF_SECURITY_CODE);

                    // The same four boxes as the other raw layouts, built from four lines each,
                    // with their texts 5 units to the right.
                    lb.drawLine(380,25, 400,25, 1);
                    lb.drawLine(380,45, 400,45, 1);
                    lb.drawLine(380,25,380,45, 1);
                    lb.drawLine(400,25,400,45, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 405, 25, "ROHS");

                    lb.drawLine(490,25, 510,25, 1);
                    lb.drawLine(490,45, 510,45, 1);
                    lb.drawLine(490,25,490,45, 1);
                    lb.drawLine(510,25,510,45, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 515, 25, "TSCA");

                    lb.drawLine(380,60, 400,60, 1);
                    lb.drawLine(380,80, 400,80, 1);
                    lb.drawLine(380,60,380,80, 1);
                    lb.drawLine(400,60,400,80, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 405, 60, "REACH");

                    lb.drawLine(490,60, 510,60, 1);
                    lb.drawLine(490,80, 510,80, 1);
                    lb.drawLine(490,60,490,80, 1);
                    lb.drawLine(510,60,510,80, 1);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 515, 60, "HF");

                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 100, content.getString(AppResources.StringIds.title_gysm) + ":" + UDF_SUPPLIER_CODE);
                    // 规格
                    int upos = 130;
                    // Spec wrap at 30 characters from y 130. Example: a 61-character spec prints
                    // characters 0 to 29 and 30 to 59, and the 61st is not printed.
                    int len = UDF_ITEM_SPEC.length();
                    int count = len / 30;
                    int extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 130, UDF_ITEM_SPEC);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印规格六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }


                    // 物料品名
                    upos = 190;
                    // Name wrap from y 190, at most two lines, so the item code at 250 is never
                    // overlapped by wrapped text.
                    len = UDF_ITEM_NAME.length();
                    count = len / 30;
                    extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 190, UDF_ITEM_NAME);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印品名六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }
                    // 物料编码
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 250, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);
                    // 包装数量
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 280, content.getString(AppResources.StringIds.title_bzsl) + ":" + UDF_QTY);
                    // The date code row at 310 carries no work order in this layout, as in
                    // printRawLabels.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 310, content.getString(AppResources.StringIds.title_dgc) + ":" + UDF_DC);
                    // LOT_NO
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 340, content.getString(AppResources.StringIds.title_lgtno) + ":" + UDF_LOT_NO);
                    // Rows at 340 and 370 finish the left column at the same positions as the
                    // other raw layouts.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 370, content.getString(AppResources.StringIds.title_bzsm) + ":");
                    // 退字
                    lb.drawText(LabelBuilder.FontType.FONT_4, 0, 480, 220, "退");
                    // 绘制二维码（放到右侧）
                    String local_qr_code_msg = "BARCODE QR 420 250 M 2 U 4\r\n" +
                            "MA," + UDF_SN + "\r\n" +
                            "ENDQR\r\n";
                    // The raw QR block follows the drawn texts and the 退 mark, and precedes end.
                    try {
                        lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                    } catch (Exception ex) {

                    }
                    lb.end();
                    try {
                        if (SharedData.getListener() != null) {
                            // A missing listener or a failed write leaves this group unprinted
                            // without affecting the next one.
                            SharedData.getListener().write(lb.getData());
                        }

                    } catch (Exception ex) {

                    }
                    // Ends handling of a raw group before the semi-finished test.
                    continue;
                }


                // Identical to the semi-finished branch in printRawLabels; a return run prints
                // semi-finished labels without any return mark.
                if ("NBJL_SN_PRINT_TEMPLATE_SEMI_FINISHE_A".equals(t_code)) {
                    String UDF_SN = "";
                    String UDF_ITEM_CODE = "";
                    String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_pm) + ":";
                    String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_gg) + ":";
                    String UDF_WO_DOC = "";
                    String UDF_QTY = "";

                    for (T_E_PRINT_DATA st : tpds) {
                        if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_SN = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_pm) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_gg) + ":" + st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_WO_DOC".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_WO_DOC = st.getDB_FIELD_VALUE();
                            }
                        } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                            if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                                UDF_QTY = st.getDB_FIELD_VALUE();
                            }
                        }
                    }
                    LabelBuilder lb = new LabelBuilder();
                    lb.begin(0, 400, 1);
                    lb.setPageWidth(560);
                    // 生产SN（单独一行）
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 40, content.getString(AppResources.StringIds.title_pc) + ":" + UDF_SN);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 80, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);

                    // Name from y 120, at most two lines.
                    int upos = 120;
                    int len = UDF_ITEM_NAME.length();
                    int count = len / 30;
                    int extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 120, UDF_ITEM_NAME);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(count * 30, len));
                            upos += 30;

                        }
                    } else {
                        //限制打印品名六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_NAME.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }
                    // Spec reset to y 200 whatever the name drew, at most two lines to 230.
                    upos = 200;
                    len = UDF_ITEM_SPEC.length();
                    count = len / 30;
                    extra = len % 30;
                    if (len <= 30) {
                        lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 200, UDF_ITEM_SPEC);
                    } else if (len > 30 && len <= 60) {

                        // 换行打印
                        for (int i = 0; i < count; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                        if (extra != 0) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(count * 30, len));
                            upos += 30;
                        }
                    } else {
                        //限制打印规格六十个字符
                        for (int i = 0; i < 2; i++) {
                            lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, upos, UDF_ITEM_SPEC.substring(i * 30, i * 30 + 30));
                            upos += 30;
                        }

                    }

                    // Work order and quantity at the fixed rows 280 and 320.
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 280, content.getString(AppResources.StringIds.title_gd) + ":" + UDF_WO_DOC);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 320, content.getString(AppResources.StringIds.title_sl) + ":" + UDF_QTY);

                    // 绘制二维码（放到右侧）
                    String local_qr_code_msg = "BARCODE QR 420 250 M 2 U 4\r\n" +
                            "MA," + UDF_SN + "\r\n" +
                            "ENDQR\r\n";
                    // Same raw QR command text with UDF_SN in its data line.
                    try {
                        lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                    } catch (Exception ex) {

                    }
                    lb.end();
                    try {
                        if (SharedData.getListener() != null) {
                            // Sent per label; an exception here is swallowed and the loop
                            // continues.
                            SharedData.getListener().write(lb.getData());
                        }

                    } catch (Exception ex) {

                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Prints every group whatever its print code, in a compact layout. Item code and quantity
     * share the first row, then name, spec and work order follow on single rows 40 apart, with a
     * QR holding UDF_SN. Name and spec are drawn whole with no wrapping, so long values stay on
     * one line; printWrappedLabels is the variant that splits them.
     */
    public static void printShortLabels(Vector<T_E_PRINT_DATA> _data, Context content) {
        // Any exception outside the per-label write abandons the remaining groups; the empty catch
        // gives the caller no sign of it.
        try {
            // 按照主键分组
            LinkedHashMap<String, Vector<T_E_PRINT_DATA>> groupedMap = new LinkedHashMap<>();
            // Same grouping by DB_ROW_GROUP_GUID in first-seen order.
            for (T_E_PRINT_DATA pd : _data) {
                String groupKey = pd.getDB_ROW_GROUP_GUID();
                if (groupedMap.containsKey(groupKey)) {
                    groupedMap.get(groupKey).add(pd);
                } else {
                    Vector<T_E_PRINT_DATA> group = new Vector<>();
                    group.add(pd);
                    groupedMap.put(groupKey, group);
                }
            }

            for (String key : groupedMap.keySet()) {
                // No print-code check is made, so every group becomes a short label, including
                // groups that other methods would skip.
                Vector<T_E_PRINT_DATA> tpds = groupedMap.get(key);

                String UDF_SN = "";
                String UDF_ITEM_CODE = "";
                // The captions come from title_wlmc and title_wlgg, the same ids as the raw
                // layout's name and spec, and are part of the value as there.
                String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":";
                String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":";
                String UDF_WO_DOC = "";
                String UDF_QTY = "";

                // Last matching non-empty row wins; spec and name get the caption rebuilt in front
                // of each new value.
                for (T_E_PRINT_DATA st : tpds) {
                    if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_SN = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":" + st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":" + st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_WO_DOC".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_WO_DOC = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_QTY = st.getDB_FIELD_VALUE();
                        }
                    }
                }
                LabelBuilder lb = new LabelBuilder();
                // begin gets 160 here rather than the 400 used by the larger layouts; the lowest
                // text row is at y 130.
                lb.begin(0, 160, 1);
                lb.setPageWidth(560);
                // 第一行左侧：物料编码 + 右侧：数量
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 10, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);
                // Quantity starts at x 390 on the same row as the item code. The rows sit at y 10,
                // 50, 90 and 130, a fixed 40 apart.
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 390, 10, content.getString(AppResources.StringIds.title_sl) + ":" + UDF_QTY);
                // 第二行：物料名称
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 50, UDF_ITEM_NAME);
                // 第三行：物料规格
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 90, UDF_ITEM_SPEC);
                // 第四行：生产单号
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 130, content.getString(AppResources.StringIds.title_scdd) + ":" + UDF_WO_DOC);
                // 绘制二维码（放到右侧）
                String local_qr_code_msg = "BARCODE QR 455 50 M 2 U 3\r\n" +
                        "MA," + UDF_SN + "\r\n" +
                        "ENDQR\r\n";
                // The QR command text differs from the larger layouts' only in its numeric
                // arguments; its data line still carries UDF_SN.
                try {
                    lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                } catch (Exception ex) {

                }
                // end closes the label after the raw QR text, before its data is read for writing.
                lb.end();
                try {
                    // Without a listener, the label is built and dropped silently; a write failure
                    // is caught so the next group still prints.
                    if (SharedData.getListener() != null) {
                        SharedData.getListener().write(lb.getData());
                    }

                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Like printShortLabels, but name and spec can each take two rows. splitByGbkBytes cuts them
     * into pieces of at most 36 GBK bytes, and each extra row pushes everything below down by 40.
     * Pieces beyond the second are not drawn. begin gets 240, leaving room for the tallest case,
     * where the work order lands at y 210.
     */
    public static void printWrappedLabels(Vector<T_E_PRINT_DATA> _data, Context content) {
        // An exception outside the per-label write ends the whole method through the empty catch
        // at its bottom.
        try {
            // 按照主键分组
            LinkedHashMap<String, Vector<T_E_PRINT_DATA>> groupedMap = new LinkedHashMap<>();
            // Groups by DB_ROW_GROUP_GUID in first-seen order, as in the other methods.
            for (T_E_PRINT_DATA pd : _data) {
                String groupKey = pd.getDB_ROW_GROUP_GUID();
                if (groupedMap.containsKey(groupKey)) {
                    groupedMap.get(groupKey).add(pd);
                } else {
                    Vector<T_E_PRINT_DATA> group = new Vector<>();
                    group.add(pd);
                    groupedMap.put(groupKey, group);
                }
            }

            for (String key : groupedMap.keySet()) {
                // As in printShortLabels, the print code is never consulted.
                Vector<T_E_PRINT_DATA> tpds = groupedMap.get(key);

                String UDF_SN = "";
                String UDF_ITEM_CODE = "";
                // The caption-plus-colon defaults mean name and spec are never empty, which
                // matters for the segment indexing below.
                String UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":";
                String UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":";
                String UDF_WO_DOC = "";
                String UDF_QTY = "";

                for (T_E_PRINT_DATA st : tpds) {
                    if ("UDF_SN".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_SN = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_CODE".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_CODE = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_NAME".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_NAME = content.getString(AppResources.StringIds.title_wlmc) + ":" + st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_ITEM_SPEC".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_ITEM_SPEC = content.getString(AppResources.StringIds.title_wlgg) + ":" + st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_WO_DOC".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_WO_DOC = st.getDB_FIELD_VALUE();
                        }
                    } else if ("UDF_QTY".equals(st.getDB_FIELD_NAME())) {
                        if (!StringUtil.isEmpty(st.getDB_FIELD_VALUE())) {
                            UDF_QTY = st.getDB_FIELD_VALUE();
                        }
                    }
                }

                LabelBuilder lb = new LabelBuilder();
                // begin gets 240, larger than the short label's 160, because the work order row
                // can move down to 210.
                lb.begin(0, 240, 1);
                lb.setPageWidth(560);
                // 第一行左侧：物料编码 + 右侧：数量
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 10, content.getString(AppResources.StringIds.title_wlbm) + ":" + UDF_ITEM_CODE);
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 390, 10, content.getString(AppResources.StringIds.title_sl) + ":" + UDF_QTY);

                // 第二行：物料名称（按GBK字节宽度36切割）
                String[] nameSegments = splitByGbkBytes(UDF_ITEM_NAME, 36);
                // The name always carries its caption, so splitByGbkBytes gets non-empty text and
                // returns at least one piece, and nameSegments[0] always exists. extraRows counts
                // rows added beyond the single-row layout of printShortLabels; each one moves
                // later rows down by 40.
                int extraRows = 0; // 额外外延行数（相对于基线）
                // With three or more pieces only the first two are drawn, at 50 and 90, and the
                // rest of the name is not printed. Example: a 50-byte name with a cut between
                // characters gives a 36-byte and a 14-byte piece on two rows, and extraRows
                // becomes 1.
                if (nameSegments.length > 1) {
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 50, nameSegments[0]);
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 90, nameSegments[1]);
                    extraRows += 1; // 物料名称块多占一行
                } else {
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, 50, nameSegments[0]);
                }

                // 第三行跟第四行：物料规格，依据前序块整体下移（每个额外行+40）
                String[] specSegments = splitByGbkBytes(UDF_ITEM_SPEC, 36);
                // The spec starts one row lower for each extra name row: at 90 if the name fit one
                // row, at 130 if it took two. The caption rule again guarantees specSegments[0].
                if (specSegments.length > 1) {
                    int startY = 90 + 40 * extraRows;
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, startY, specSegments[0]); // 第三行
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, startY + 40, specSegments[1]); // 第四行
                    // The baseline already reserves one spec row, so a two-row spec adds only one
                    // to extraRows. Pieces past the second are dropped, as for the name.
                    extraRows += 1; // 规格块占用两行
                } else {
                    // A one-row spec is still shifted by extraRows, so it sits under a two-row
                    // name instead of overlapping its second row at 90.
                    int startY = 90 + 40 * extraRows;
                    lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, startY, specSegments[0]); // 若只有一行也下移
                }

                // 第五行：生产单号也跟随整体下移
                int lastLineY = 130 + 40 * extraRows;
                // The work order lands at 130 with no extra rows, 170 with one, and 210 with two.
                // Example: a two-row name and a two-row spec put the spec at 130 and 170 and the
                // work order at 210.
                lb.drawText(LabelBuilder.FontType.FONT_0, 2, 10, lastLineY, content.getString(AppResources.StringIds.title_scdd) + ":" + UDF_WO_DOC);

                // 绘制二维码（放到右侧）
                String local_qr_code_msg = "BARCODE QR 455 50 M 2 U 3\r\n" +
                        "MA," + UDF_SN + "\r\n" +
                        "ENDQR\r\n";
                // The QR command text is the same as the short label's and is not shifted by
                // extraRows; only the text rows move.
                try {
                    lb.appendRaw(local_qr_code_msg.getBytes("UTF-8"));
                } catch (Exception ex) {

                }
                // The label is closed after the raw QR text is appended and before its data is
                // read.
                lb.end();
                try {
                    if (SharedData.getListener() != null) {
                        // One write per group; without a listener, nothing is sent, and a failed
                        // write does not stop the loop.
                        SharedData.getListener().write(lb.getData());
                    }

                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {

        }
    }
}
