// Part of the stand-in warehouse server (stubs/server; the real server can't be had): the Task payload,
// read and written through the project's own BinarySerializer. Where the project's writer has no form
// for what the client reads (a Vector in an Object field, a DataTable), the bytes are written here.
package standin;

import android.app.binaryio.BinarySerializer;
import android.app.binaryio.LittleEndianDataReader;
import android.app.binaryio.LittleEndianDataWriter;
import android.framework.entity.BaseEntity;
import android.framework.tasks.Task;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

final class Payload {

    /** A DataTable as the client reads it (tag 27): its columns and rows of column -> value. */
    static final class Table {
        final List<String> columns = new ArrayList<>();
        final List<Map<String, Object>> rows = new ArrayList<>();
    }

    private static final String TASK_CLASS = Task.class.getName();

    private Payload() {
    }

    static BinarySerializer serializer() {
        return BinarySerializer.getInstance();
    }

    static Task readTask(byte[] bytes) throws Exception {
        synchronized (serializer()) {
            return (Task) serializer().deserialize(bytes);
        }
    }

    /**
     * The Task's Tag as sent when it is a HashMap, nulls kept: the reader drops entries whose value
     * is null, and with them the name of a query sent with no parameter.
     */
    static HashMap<Object, Object> readTag(byte[] bytes) throws Exception {
        synchronized (serializer()) {
            LittleEndianDataReader in = new LittleEndianDataReader(new ByteArrayInputStream(bytes));
            if (in.readByte() != 23) {
                return null;
            }
            in.readString();
            in.readString();
            int fields = in.readInt();
            for (int i = 0; i < fields; i++) {
                String name = in.readString();
                if (!"Tag".equals(name)) {
                    serializer().readValue(in);
                    continue;
                }
                if (in.readByte() != 16) {
                    return null;
                }
                HashMap<Object, Object> tag = new HashMap<>();
                int count = in.readInt();
                for (int j = 0; j < count; j++) {
                    Object key = serializer().readValue(in);
                    tag.put(key, serializer().readValue(in));
                }
                return tag;
            }
            return null;
        }
    }

    static byte[] writeTask(Task task) throws Exception {
        synchronized (serializer()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            LittleEndianDataWriter out = new LittleEndianDataWriter(bytes);
            write(out, task);
            out.close();
            return bytes.toByteArray();
        }
    }

    /** Task as tag 23, field by field, so that ObjectResult and Tag may hold what the writer refuses. */
    private static void writeTaskFields(LittleEndianDataWriter out, Task task) throws Exception {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field f : Task.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            Method getter = serializer().findMethod(TASK_CLASS, f.getName());
            Object value = getter == null ? null : getter.invoke(task);
            if (value != null) {
                values.put(f.getName(), value);
            }
        }
        out.writeByte(23);
        out.writeString("Framework.Tasks.Task");
        out.writeString("Framework");
        out.writeInt(values.size());
        for (Map.Entry<String, Object> e : values.entrySet()) {
            out.writeString(e.getKey());
            write(out, e.getValue());
        }
    }

    private static void write(LittleEndianDataWriter out, Object value) throws Exception {
        if (value instanceof Task) {
            writeTaskFields(out, (Task) value);
        } else if (value instanceof Vector) {
            Vector<?> vector = (Vector<?>) value;
            out.writeByte(18);
            out.writeInt(vector.size());
            if (!vector.isEmpty()) {
                // element type names: the reader skips them, every element carries its own tag
                out.writeString("System.Object");
                out.writeString("mscorlib");
            }
            for (Object element : vector) {
                write(out, element);
            }
        } else if (value instanceof Table) {
            Table table = (Table) value;
            out.writeByte(27);
            out.writeInt(table.columns.size());
            for (String column : table.columns) {
                out.writeString(column);
            }
            out.writeInt(table.rows.size());
            for (Map<String, Object> row : table.rows) {
                for (String column : table.columns) {
                    out.writeString(column);
                    write(out, row.get(column));
                }
            }
        } else {
            if (value instanceof BaseEntity) {
                // a read entity points back to its Task, which is written here field by field
                ((BaseEntity) value).setOwnTask(null);
            }
            out.writeBytes(serializer().serializeWithGenerics(value, null));
        }
    }
}
