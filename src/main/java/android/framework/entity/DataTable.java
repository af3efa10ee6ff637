/*
 * In-memory table of declared column names and Row objects. newRow binds a row to this table
 * without storing it, and addRow checks that binding before adding. Columns must be declared
 * before values are set, because Row checks hasColumn.
 */
package android.framework.entity;

import java.util.Vector;

public class DataTable {
    private Vector<String> columnNames = new Vector<String>();
    private Vector<Row> rows = new Vector<Row>();

    public Row newRow() {
        return new Row(this);
    }

    public Row getRow(int index) throws Exception {
        if (index < 0) {
            throw new Exception("索引不能使用负数");
        }

        if (index >= rows.size()) {
            throw new Exception("列索引超出，最大：" + String.valueOf(rows.size() - 1) + " 参数：" + String.valueOf(index));
        }

        return rows.get(index);
    }

    public void addRow(Row row) throws Exception {
        if (row == null)
            throw new Exception("参数row不能空");

        if (!this.equals(row.getTable()))
            throw new Exception("该row不属于该table");

        rows.add(row);
    }

    /**
     * Unlike addRow, this does no null or ownership check, and Vector throws when index is outside
     * 0..size.
     */
    public void insertRow(Row row, int index) {
        rows.insertElementAt(row, index);
    }

    public void addColumn(String name) throws Exception {
        if (name == null || name.length() == 0) {
            throw new Exception("列名不能空值");
        }

        columnNames.add(name);
    }

    public int getRowCount() {
        return rows.size();
    }

    public boolean hasColumn(String columnName) {
        return columnNames.contains(columnName);
    }
}
