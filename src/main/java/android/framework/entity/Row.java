/*
 * One record of a DataTable, with values kept by column name in a map. getValue and setValue both
 * reject names the owning table has not declared. A column that is declared but never set reads as
 * null.
 */
package android.framework.entity;

import java.util.HashMap;

public class Row {
    private HashMap<String, Object> values = new HashMap<String, Object>();

    public DataTable table;
    private Row() {
    }

    public Row(DataTable aTable) {
        table = aTable;
    }

    public DataTable getTable() {
        return table;
    }

    public Object getValue(String columnName) {
        if (!this.table.hasColumn(columnName))
            throw new IllegalArgumentException("未找到列：" + columnName);
        if (!values.containsKey(columnName))
            return null;
        return values.get(columnName);
    }

    public void setValue(String columnName, Object value) throws Exception {
        if (!this.table.hasColumn(columnName)) {
            throw new Exception("未找到列：" + columnName);
        } else {
            values.put(columnName, value);
        }
    }
}
