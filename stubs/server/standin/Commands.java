// Part of the stand-in warehouse server (stubs/server; the real server can't be had): answers each
// command of a request Task from the data files in stubs/server/data (UTF-8, tab-separated, '#' starts
// a comment; each file's first lines say its columns). Nothing is fixed: every reply is computed from
// the request and the files, which are read again for every request.
package standin;

import android.app.domain.sys.SYS_FUNCTION;
import android.app.domain.sys.SYS_USER;
import android.app.domain.sys.T_S_DICT;
import android.framework.entity.BaseEntity;
import android.framework.tasks.Task;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

final class Commands {

    private static final String MENU = "android.app.ui.sys.Menu_Activity";

    private final File dataDir;

    Commands(File dataDir) {
        this.dataDir = dataDir;
    }

    /** The reply to one AExecCommand (or, with notify, ANotify) request. */
    Task answer(Task task, byte[] request, boolean notify) throws Exception {
        String cmd = task.getCommandName() == null ? "" : task.getCommandName();
        task.setBoolControllResult(true);
        task.setReturnMessage("");
        task.setObjectResult(null);
        task.setNextView("");
        task.setNextObject(null);
        task.setIsClose(false);
        task.setIsNotify(false);
        task.setIsPostOpener(false);
        task.setIsRefreshData(false);
        task.setReBindData(true);
        if (notify) {
            return task;
        }
        switch (cmd) {
            case "QueryDataSet":
                task.setObjectResult(query(Payload.readTag(request)));
                return task;
            case "AndroidLogin":
                return login(task);
            case "OpenPageFromMenuAndroid":
                return openFunction(task);
            case "GetConfig":
                return config(task);
            case "CheckAndroidUpdate": // no update: Tag stays empty
                task.setTag(null);
                return task;
            case "GetSound": // no sound
            case "Heartbeat":
            case "AndroidUserLogout":
                return task;
            default:
        }
        String page = task.getPageID() == null ? "" : task.getPageID();
        for (String[] r : rows("replies.tsv")) {
            if (r.length >= 4 && r[0].equals(page) && r[1].equals(cmd) && holds(task.getEntity(), cell(r, 5))) {
                // NEXTVIEW blank, or ENTITY blank: the echoed entity (then the screen opened carries the request's own entity)
                Object entity = r[2].isEmpty() || cell(r, 3).isEmpty() ? task.getEntity() : newEntity(r[3]);
                String[][] fields = pairs(cell(r, 4)); // FIELDS: NAME=value;NAME2=value set on that entity
                fill(entity, fields[0], fields[1]);
                fillLists(entity, cell(r, 6), task.getEntity());
                if (r[2].isEmpty()) {
                    return done(task, cmd);
                }
                task.setNextView(r[2]);
                task.setNextObject((BaseEntity) entity);
                task.setCmdDesc(cell(r, 7).isEmpty() ? cmd : r[7]);
                for (String[] f : rows("functions.tsv")) { // the page's title: its menu row's FUNCTIONDESC, else TITLE
                    if (f.length > 4 && f[4].equals(r[2])) {
                        task.setCmdDesc(f[3]);
                        break;
                    }
                }
                return task;
            }
        }
        for (String[] r : rows("lists.tsv")) {
            if (r.length >= 3 && r[0].equals(page) && (r[1].equals(cmd)
                    || "*".equals(r[1]) && cmd.matches("query2?|next|prev"))) {
                return list(task, Class.forName(r[2]));
            }
        }
        if (cmd.matches("query2?|next|prev")) {
            return list(task, null);
        }
        return done(task, cmd);
    }

    /** An echo: success, with a message naming the command and the rows sent with it (Tag or SelectList). */
    private static Task done(Task task, String cmd) {
        List<?> sent = task.getTag() instanceof List ? (List<?>) task.getTag() : task.getSelectList();
        int rows = 0;
        for (Object row : sent == null ? new ArrayList<>() : sent) {
            rows += row == null ? 0 : 1;
        }
        task.setReturnMessage("已执行 " + cmd + (sent == null || sent.isEmpty() ? "" : "（" + rows + " 行）"));
        return task;
    }

    private Task login(Task task) throws Exception {
        SYS_USER sent = (SYS_USER) task.getEntity();
        for (String[] u : rows("users.tsv")) {
            if (u[0].equals(sent.getUSERID())) {
                if (!u[1].equals(sent.getPASSWORD() == null ? "" : sent.getPASSWORD())) {
                    return fail(task, "密码错误");
                }
                SYS_USER user = new SYS_USER();
                user.setUSERID(u[0]);
                user.setCNAME(u.length > 2 ? u[2] : u[0]);
                Vector<SYS_FUNCTION> functions = new Vector<>();
                for (String[] f : rows("functions.tsv")) {
                    SYS_FUNCTION fun = new SYS_FUNCTION();
                    fun.setFOID(f[0]);
                    fun.setGROUPNAME(f[1]);
                    fun.setGROUPDESC(f[2]);
                    fun.setFUNCTIONDESC(f[3]);
                    fun.setFORMNAME(f[4]);
                    fun.setIMAGEID("");
                    functions.add(fun);
                }
                user.setSYS_FUNCTIONList(functions);
                task.setNextView(MENU);
                task.setNextObject(user);
                task.setCmdDesc(user.getCNAME());
                task.getSessionInfo().put("CurrentUser", u[0]);
                return task;
            }
        }
        return fail(task, "用户不存在：" + sent.getUSERID());
    }

    private Task openFunction(Task task) throws Exception {
        for (String[] f : rows("functions.tsv")) {
            if (f[0].equals(task.getCommandArgument())) {
                if (!cell(f, 6).isEmpty()) { // COMMAND: the command name the opened page keeps as its own
                    task.setCommandName(f[6]);
                }
                task.setNextView(f[4]);
                task.setNextObject(newEntity(f[5]));
                task.setCmdDesc(f[3]);
                return task;
            }
        }
        return fail(task, "没有此功能：" + task.getCommandArgument());
    }

    private Task config(Task task) throws Exception {
        for (String[] c : rows("config.tsv")) {
            if (task.getCommandArgument() == null || task.getCommandArgument().isEmpty() || c[0].equals(task.getCommandArgument())) {
                T_S_DICT dict = new T_S_DICT();
                dict.setTSD_CODE(c[0]);
                dict.setTSD_VAL(c.length > 1 ? c[1] : "");
                task.setObjectResult(dict);
                return task;
            }
        }
        return task;
    }

    private static Task fail(Task task, String message) {
        task.setBoolControllResult(false);
        task.setReturnMessage(message);
        task.setNextView("");
        return task;
    }

    /** A named query: the rows of queries.tsv whose MATCH fits the parameter sent. */
    private Payload.Table query(Map<Object, Object> tag) throws Exception {
        Payload.Table table = new Payload.Table();
        if (tag == null || tag.isEmpty()) {
            return table;
        }
        Map.Entry<Object, Object> sent = tag.entrySet().iterator().next();
        String name = String.valueOf(sent.getKey());
        Object param = sent.getValue();
        table.columns.add("TSD_VAL");
        table.columns.add("TSD_NA");
        for (String[] r : rows("queries.tsv", true)) {
            if (r[0].equals("#columns") && r.length >= 4 && r[1].equals(name)) {
                table.columns.set(0, r[2]);
                table.columns.set(1, r[3]);
            } else if (r[0].equals(name) && r.length >= 3 && matches(r[1], param)) {
                Map<String, Object> row = new HashMap<>();
                row.put(table.columns.get(0), r[2]);
                row.put(table.columns.get(1), r.length > 3 ? r[3] : r[2]);
                table.rows.add(row);
            }
        }
        return table;
    }

    /** MATCH: "*" any parameter, "=v" a String parameter v, "k=v;k2=v2" entries of a map parameter. */
    private static boolean matches(String match, Object param) {
        if ("*".equals(match)) {
            return true;
        }
        if (match.startsWith("=")) {
            return match.substring(1).equals(String.valueOf(param));
        }
        if (!(param instanceof Map)) {
            return false;
        }
        for (String pair : match.split(";")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2 || !kv[1].equals(String.valueOf(((Map<?, ?>) param).get(kv[0])))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A page of rows/<simple name of rowClass>.tsv: those whose cells contain each non-blank String
     * field of the request entity of the same name, paged by PageIndex and PageSize.
     */
    private Task list(Task task, Class<?> rowClass) throws Exception {
        Vector<Object> page = new Vector<>();
        List<Object> found = rowClass == null ? new ArrayList<>()
                : matching(rowClass.getSimpleName(), rowClass, task.getEntity());
        int size = task.getPageSize() <= 0 ? Math.max(found.size(), 1) : task.getPageSize();
        int pages = (found.size() + size - 1) / size;
        int index = Math.max(0, Math.min(task.getPageIndex(), pages - 1));
        page.addAll(found.subList(Math.min(index * size, found.size()), Math.min((index + 1) * size, found.size())));
        task.setObjectResult(page);
        task.setDataCount(found.size());
        task.setPageCount(pages);
        task.setPageIndex(index);
        return task;
    }

    /** The rows of rows/<name>.tsv that fit the filter entity, as objects of that type (a String: the first cell). */
    private List<Object> matching(String name, Class<?> type, BaseEntity filter) throws Exception {
        List<Object> found = new ArrayList<>();
        List<String[]> lines = rows("rows/" + name + ".tsv");
        String[] header = lines.isEmpty() ? new String[0] : lines.get(0);
        for (String[] line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (fits(header, line, filter)) {
                found.add(type == String.class ? line[0] : fill(type.newInstance(), header, line));
            }
        }
        return found;
    }

    /**
     * LISTS: FIELD=rows;FIELD2=rows2 fills each list field of the entity with the rows of rows/<rows>.tsv that
     * fit the request entity, as lists.tsv lists them; the element type is the field's type argument.
     * FIELD may be OBJECT.FIELD: the list field of the entity the OBJECT field holds.
     */
    private void fillLists(Object entity, String spec, BaseEntity request) throws Exception {
        String[][] lists = pairs(spec);
        for (int i = 0; i < lists[0].length; i++) {
            Object owner = entity;
            String[] path = lists[0][i].split("\\.");
            for (int p = 0; p < path.length - 1; p++) { // FIELD.LISTFIELD: a list of an entity the field holds (made when none)
                Object inner = Payload.serializer().findMethod(owner.getClass().getName(), path[p]).invoke(owner);
                Method set = Payload.serializer().getSetter(owner.getClass().getName(), path[p]);
                if (inner == null) {
                    set.invoke(owner, inner = set.getParameterTypes()[0].newInstance());
                }
                owner = inner;
            }
            String field = path[path.length - 1];
            Method getter = Payload.serializer().findMethod(owner.getClass().getName(), field);
            Method setter = Payload.serializer().getSetter(owner.getClass().getName(), field);
            Type element = ((ParameterizedType) getter.getGenericReturnType()).getActualTypeArguments()[0];
            List<Object> found = matching(lists[1][i], (Class<?>) element, request);
            Class<?> type = setter.getParameterTypes()[0];
            setter.invoke(owner, type.isAssignableFrom(Vector.class) ? new Vector<>(found) : new ArrayList<>(found));
        }
    }

    /** WHEN: NAME=value;NAME2=value holds when each field of the request entity has that value ("" for none). */
    private static boolean holds(BaseEntity request, String when) throws Exception {
        String[][] want = pairs(when);
        for (int i = 0; i < want[0].length; i++) {
            Method getter = request == null ? null : Payload.serializer().findMethod(request.getClass().getName(), want[0][i]);
            Object value = getter == null ? null : getter.invoke(request);
            if (!want[1][i].equals(value == null ? "" : String.valueOf(value))) {
                return false;
            }
        }
        return true;
    }

    /** NAME=value;NAME2=value as {names, values}; a blank spec gives none. */
    private static String[][] pairs(String spec) {
        String[] parts = spec.isEmpty() ? new String[0] : spec.split(";");
        String[][] pairs = new String[2][parts.length];
        for (int i = 0; i < parts.length; i++) {
            pairs[0][i] = parts[i].substring(0, parts[i].indexOf('='));
            pairs[1][i] = parts[i].substring(parts[i].indexOf('=') + 1);
        }
        return pairs;
    }

    private static String cell(String[] row, int i) {
        return i < row.length ? row[i] : "";
    }

    private static boolean fits(String[] header, String[] line, BaseEntity filter) throws Exception {
        for (int i = 0; filter != null && i < header.length; i++) {
            Method getter = Payload.serializer().findMethod(filter.getClass().getName(), header[i]);
            Object want = getter == null ? null : getter.invoke(filter);
            boolean found = !(want instanceof String) || ((String) want).trim().isEmpty();
            for (String part : found ? new String[0] : ((String) want).split("\\|")) { // "A|B": several picked at once, the rows of each
                found |= i < line.length && line[i].toLowerCase().contains(part.trim().toLowerCase());
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static BaseEntity newEntity(String className) throws Exception {
        return (BaseEntity) Class.forName(className).newInstance();
    }

    /** Sets each non-empty cell on the field its column names, converted to the field's type. */
    private static Object fill(Object entity, String[] header, String[] line) throws Exception {
        for (int i = 0; i < header.length && i < line.length; i++) {
            Method setter = Payload.serializer().getSetter(entity.getClass().getName(), header[i]);
            if (setter == null || line[i].isEmpty()) {
                continue;
            }
            Class<?> type = setter.getParameterTypes()[0];
            String s = line[i];
            Object value;
            if (type == int.class || type == Integer.class) {
                value = Integer.valueOf(s);
            } else if (type == long.class || type == Long.class) {
                value = Long.valueOf(s);
            } else if (type == double.class || type == Double.class) {
                value = Double.valueOf(s);
            } else if (type == float.class || type == Float.class) {
                value = Float.valueOf(s);
            } else if (type == BigDecimal.class) {
                value = new BigDecimal(s);
            } else if (type == boolean.class || type == Boolean.class) {
                value = "Y".equals(s) || "true".equalsIgnoreCase(s);
            } else if (type == java.util.Date.class) {
                value = new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
            } else if (type.isEnum()) {
                value = Enum.valueOf(type.asSubclass(Enum.class), s);
            } else {
                value = s;
            }
            setter.invoke(entity, value);
        }
        return entity;
    }

    private List<String[]> rows(String file) throws Exception {
        return rows(file, false);
    }

    /** The lines of a data file split at tabs; blank lines and '#' comments skipped (kept with directives). */
    private List<String[]> rows(String file, boolean directives) throws Exception {
        List<String[]> rows = new ArrayList<>();
        File f = new File(dataDir, file);
        if (!f.exists()) {
            return rows;
        }
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#") && !(directives && line.startsWith("#columns"))) {
                continue;
            }
            rows.add(line.split("\t", -1));
        }
        return rows;
    }
}
