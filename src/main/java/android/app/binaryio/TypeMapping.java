/*
 * Builds one process-wide table that pairs Java class names with .NET type names and the .NET
 * assembly holding each type, so a caller holding one name can find the other by scanning the
 * entries. The table is a single static list filled when the class is first initialized: each
 * static block calls register in the order the blocks appear, and register wraps its three strings
 * in a new instance and appends it. Readers reach the entries only through getMappings, which
 * hands back that same list, so rows added later by any caller appear there too. The strings are
 * plain text and nothing here checks them against real classes, namespaces or assemblies.
 */
package android.app.binaryio;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is one row of the table, and the class also owns the table itself. The JVM runs
 * the static field initializer and all static blocks exactly once, top to bottom, the first time
 * the class is initialized, such as on the first call to getMappings or register. That run holds
 * the class-initialization lock, so a thread that reaches getMappings during startup waits until
 * every built-in row is in place. To add a built-in row, add another static block below the list
 * declaration. Its position among the blocks only decides where the row sits in the list. Nested
 * types need each platform's own separator, written out by hand: the Java name
 * "android.framework.entity.EntityStatus$Status" uses '$', and the .NET name
 * "Framework.Entity.EntityStatus+Status" uses '+'. No conversion between the two forms happens
 * anywhere in this class.
 */
public class TypeMapping
{
    // declared before the static blocks below so the list exists when they run
    private static List<TypeMapping> mappings = new ArrayList<TypeMapping>() ;
    /**
     * Java class name in the dotted binary form that Class.getName returns, for example
     * "java.lang.Integer", or "android.framework.entity.EntityStatus$Status" for a nested type.
     * Only the boxed wrapper names are registered, so a primitive name such as "int" has no row
     * here. The field is public and not final, and getMappings exposes the very objects in the
     * list. Reassigning this field on a row therefore changes that row for every other reader in
     * the process.
     */
    public String javaName;
    /**
     * Namespace-qualified .NET type name, with '+' before a nested type's name. Its namespace is
     * not a mechanical rewrite of the Java package. For example,
     * "android.app.domain.delivery.UDF_DELIVERY_CHECK" maps to
     * "IWMS.Domain.NBJL.Delivery.UDF_DELIVERY_CHECK", while
     * "android.app.domain.nbjl.workorder.T_W_WO_DET" maps to "IWMS.Domain.WorkOrder.T_W_WO_DET".
     * Each pair must therefore be spelled out in full rather than derived from the other name. The
     * built-in rows follow the usual value-type correspondences: java.lang.Byte pairs with
     * System.SByte because both are signed 8-bit, java.lang.Character with System.Char because
     * both are 16-bit, and java.math.BigDecimal with System.Decimal.
     */
    public String netName;
    /**
     * Simple assembly name, with no version, culture or key token. The shown rows use "mscorlib"
     * for the core .NET types, "Framework" for the two framework types and "IWMS.Domain" for every
     * domain type. That includes the NBJL namespaces, which live in the same assembly rather than
     * a separate one. Like the other two fields, it is public and mutable and shared by every
     * reader of the list.
     */
    public String assemblyName;
    static { register("java.lang.String","System.String","mscorlib"); }
    static { register("java.math.BigDecimal","System.Decimal","mscorlib"); }
    static { register("java.lang.Integer","System.Int32","mscorlib"); }
    static { register("java.lang.Boolean","System.Boolean","mscorlib"); }
    static { register("java.lang.Double","System.Double","mscorlib"); }
    static { register("java.util.Date","System.DateTime","mscorlib"); }
    static { register("java.lang.Byte","System.SByte","mscorlib"); }
    static { register("java.lang.Character","System.Char","mscorlib"); }
    static { register("java.lang.Short","System.Int16","mscorlib"); }
    static { register("java.lang.Long","System.Int64","mscorlib"); }
    static { register("java.lang.Float","System.Single","mscorlib"); }
    static { register("android.framework.entity.EntityStatus$Status","Framework.Entity.EntityStatus+Status","Framework"); }
    static { register("android.framework.tasks.Task","Framework.Tasks.Task","Framework"); }
    
    
    static { register("android.app.domain.sys.SYS_FUNCTION","IWMS.Domain.Sys.SYS_FUNCTION","IWMS.Domain"); }
    static { register("android.app.domain.sys.SYS_USER","IWMS.Domain.Sys.SYS_USER","IWMS.Domain"); }
    static { register("android.app.domain.standard.UdfTip","IWMS.Domain.Standard.UdfTip","IWMS.Domain"); }
    static { register("android.app.domain.sys.T_S_DICT","IWMS.Domain.Sys.T_S_DICT","IWMS.Domain"); }
    //enum
    static { register("android.app.domain.enumdefine.ENUM_SN_TYPE","IWMS.Domain.EnumDefine.ENUM_SN_TYPE","IWMS.Domain"); }
    static { register("android.app.domain.enumdefine.ENUM_SN_ANALY_SRC","IWMS.Domain.EnumDefine.ENUM_SN_ANALY_SRC","IWMS.Domain"); }
    static { register("android.app.domain.enumdefine.ENUM_POSITION_TYPE","IWMS.Domain.EnumDefine.ENUM_POSITION_TYPE","IWMS.Domain"); }
    //base
    static { register("android.app.domain.base.T_B_LOCATION","IWMS.Domain.Base.T_B_LOCATION","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_OUTSYS_CONTAINER","IWMS.Domain.Base.T_B_OUTSYS_CONTAINER","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_WAREHOUSE","IWMS.Domain.Base.T_B_WAREHOUSE","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_OWNER","IWMS.Domain.Base.T_B_OWNER","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_TOS","IWMS.Domain.Base.T_B_TOS","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_REASON","IWMS.Domain.Base.T_B_REASON","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_WAREHOUSE_MAP","IWMS.Domain.Base.T_B_WAREHOUSE_MAP","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_SUPPLIER","IWMS.Domain.Base.T_B_SUPPLIER","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_ITEM","IWMS.Domain.Base.T_B_ITEM","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_OVEN","IWMS.Domain.Base.T_B_OVEN","IWMS.Domain"); }
    static { register("android.app.domain.base.T_B_OUTSYS_CONTAINER_RELATION","IWMS.Domain.Base.T_B_OUTSYS_CONTAINER_RELATION","IWMS.Domain"); }
    //workorder
    static { register("android.app.domain.workorder.T_W_WO","IWMS.Domain.WorkOrder.T_W_WO","IWMS.Domain"); }
    static { register("android.app.domain.workorder.UDF_WO_OPERATION","IWMS.Domain.WorkOrder.UDF_WO_OPERATION","IWMS.Domain"); }
    static { register("android.app.domain.workorder.UDF_WO_OPERATION_DET","IWMS.Domain.WorkOrder.UDF_WO_OPERATION_DET","IWMS.Domain"); }
    static { register("android.app.domain.workorder.UDF_WO_DIVERT_OPERATE_PARAM","IWMS.Domain.WorkOrder.UDF_WO_DIVERT_OPERATE_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.workorder.T_WO_DIVERT","IWMS.Domain.WorkOrder.T_WO_DIVERT","IWMS.Domain"); }
    //receive
    static { register("android.app.domain.entry.UDF_RECEIVE_CHECK_DET","IWMS.Domain.Entry.UDF_RECEIVE_CHECK_DET","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_RECEIVE_CHECK_SN","IWMS.Domain.Entry.UDF_RECEIVE_CHECK_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_RECEIVE_DET","IWMS.Domain.Entry.T_E_RECEIVE_DET","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_RECEIVE_SN","IWMS.Domain.Entry.T_E_RECEIVE_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_RECEIVE_RECGOODS_DET","IWMS.Domain.Entry.UDF_RECEIVE_RECGOODS_DET","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_RECEIVE_RECGOODS_SN","IWMS.Domain.Entry.UDF_RECEIVE_RECGOODS_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PUTAWAY","IWMS.Domain.Entry.UDF_ENTRY_PUTAWAY","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PUTAWAY_BILL","IWMS.Domain.Entry.UDF_ENTRY_PUTAWAY_BILL","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_ENTRY_DET","IWMS.Domain.Entry.T_E_ENTRY_DET","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_ENTRY_SN","IWMS.Domain.Entry.T_E_ENTRY_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PUTAWAY_MATERIAL","IWMS.Domain.Entry.UDF_ENTRY_PUTAWAY_MATERIAL","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PUTAWAY_FAST","IWMS.Domain.Entry.UDF_ENTRY_PUTAWAY_FAST","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_CREATE","IWMS.Domain.Entry.UDF_ENTRY_CREATE","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_RECEIVE_PRINT","IWMS.Domain.Entry.UDF_RECEIVE_PRINT","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PRINT","IWMS.Domain.Entry.UDF_ENTRY_PRINT","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_RET_SN_ANALYSIS","IWMS.Domain.Entry.UDF_RET_SN_ANALYSIS","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_SN_INFO","IWMS.Domain.Entry.UDF_SN_INFO","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_CONTAINER_INFO","IWMS.Domain.Entry.UDF_CONTAINER_INFO","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_ENTRY_GENERATE","IWMS.Domain.Entry.T_E_ENTRY_GENERATE","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_ENTRY_GENERATE_DET","IWMS.Domain.Entry.T_E_ENTRY_GENERATE_DET","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_ENTRY_GENERATE_SN","IWMS.Domain.Entry.T_E_ENTRY_GENERATE_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_SN","IWMS.Domain.Entry.UDF_ENTRY_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PACK","IWMS.Domain.Entry.UDF_ENTRY_PACK","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_UNPACK","IWMS.Domain.Entry.UDF_ENTRY_UNPACK","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_ENTRY","IWMS.Domain.Entry.T_E_ENTRY","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_RECEIVE","IWMS.Domain.Entry.T_E_RECEIVE","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PUTAWAY_HAND_BACK","IWMS.Domain.Entry.UDF_ENTRY_PUTAWAY_HAND_BACK","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_INITIAL_PUTAWAY","IWMS.Domain.Entry.UDF_INITIAL_PUTAWAY","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_INITIAL_CANCEL_PUTAWAY","IWMS.Domain.Entry.UDF_INITIAL_CANCEL_PUTAWAY","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_PRINT_DATA","IWMS.Domain.Entry.T_E_PRINT_DATA","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_RECEIVE_UNRECGOODS_SN","IWMS.Domain.Entry.UDF_RECEIVE_UNRECGOODS_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_CANCEL_RECEIVE_SN","IWMS.Domain.Entry.T_E_CANCEL_RECEIVE_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_PRINT_SN","IWMS.Domain.Entry.T_E_PRINT_SN","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PUTAWAY_FAST_BILL_INFO","IWMS.Domain.Entry.UDF_ENTRY_PUTAWAY_FAST_BILL_INFO","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_CANCEL_ENTRY_PARAM","IWMS.Domain.Entry.UDF_CANCEL_ENTRY_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_PARAM","IWMS.Domain.Entry.UDF_ENTRY_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_SNLIST_COLLECTION","IWMS.Domain.Entry.UDF_SNLIST_COLLECTION","IWMS.Domain"); }
    static { register("android.app.domain.entry.T_E_ENTRY_SN_COLLECTION","IWMS.Domain.Entry.T_E_ENTRY_SN_COLLECTION","IWMS.Domain"); }
    static { register("android.app.domain.entry.UDF_ENTRY_EMPTYLOCATION_LIGHT","IWMS.Domain.Entry.UDF_ENTRY_EMPTYLOCATION_LIGHT","IWMS.Domain"); }
    //config storage
    static { register("android.app.domain.config.storage.UDF_PACK_PARAM","IWMS.Domain.Config.Storage.UDF_PACK_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_UNSHELVE_PARAM","IWMS.Domain.Config.Storage.UDF_UNSHELVE_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_PUTAWAY_PARAM","IWMS.Domain.Config.Storage.UDF_PUTAWAY_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_TRANSFER_LOCATION_PARAM","IWMS.Domain.Config.Storage.UDF_TRANSFER_LOCATION_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_STOCK_SPLIT_PARAM","IWMS.Domain.Config.Storage.UDF_STOCK_SPLIT_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_CHECK_PARAM","IWMS.Domain.Config.Storage.UDF_CHECK_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_CHECK_SELECT_DOC_PARAM","IWMS.Domain.Config.Storage.UDF_CHECK_SELECT_DOC_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_INSUNSHELVE_PARAM","IWMS.Domain.Config.Storage.UDF_INSUNSHELVE_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_INSSHELVE_PARAM","IWMS.Domain.Config.Storage.UDF_INSSHELVE_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.config.storage.UDF_CHAIN_ITEM_QTY","IWMS.Domain.Config.Storage.UDF_CHAIN_ITEM_QTY","IWMS.Domain"); }
    //storage
    static { register("android.app.domain.storage.T_S_PACK_SN","IWMS.Domain.Storage.T_S_PACK_SN","IWMS.Domain"); }
    static { register("android.app.domain.storage.T_S_STOCK_BATCH","IWMS.Domain.Storage.T_S_STOCK_BATCH","IWMS.Domain"); }
    static { register("android.app.domain.storage.T_S_STOCK_BATCH_VALUE","IWMS.Domain.Storage.T_S_STOCK_BATCH_VALUE","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_STOCK_FREEZE_PARAM","IWMS.Domain.Storage.UDF_STOCK_FREEZE_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.storage.T_S_STOCK","IWMS.Domain.Storage.T_S_STOCK","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_UNSHELVE_DOC_PARAM","IWMS.Domain.Storage.UDF_UNSHELVE_DOC_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_UP_DOWN_ORDER_PARAM","IWMS.Domain.Storage.UDF_UP_DOWN_ORDER_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_UNSHELVE_DOC_DET_PARAM","IWMS.Domain.Storage.UDF_UNSHELVE_DOC_DET_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_PUTAWAY_DOC_PARAM","IWMS.Domain.Storage.UDF_PUTAWAY_DOC_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_PUTAWAY_DOC_DET_PARAM","IWMS.Domain.Storage.UDF_PUTAWAY_DOC_DET_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_STOCK","IWMS.Domain.Storage.UDF_STOCK","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_TRANSFER_STOCK_PARAM","IWMS.Domain.Storage.UDF_TRANSFER_STOCK_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.storage.UDF_SN_SPLIT","IWMS.Domain.Storage.UDF_SN_SPLIT","IWMS.Domain"); }
    //delivery
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_MAIN_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_MAIN_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_OPERATE_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_OPERATE_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM","IWMS.Domain.Delivery.UDF_CANCEL_OFF_SHELVE_OPERATE_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_PICK_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_PICK_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_CONFIRM_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_CONFIRM_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_SELECT_DOC_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_SELECT_DOC_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_PICK_DET_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_PICK_DET_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_CONFIRM_DET_INFO_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.T_D_DELIVERY_BILL_RECORD","IWMS.Domain.Delivery.T_D_DELIVERY_BILL_RECORD","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_DELIVERY_PACK","IWMS.Domain.Delivery.UDF_DELIVERY_PACK","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_CANCEL_OFF_DELIVERY_STOCK","IWMS.Domain.Delivery.UDF_CANCEL_OFF_DELIVERY_STOCK","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_SELECT_MATERIAL_CAR_PARAM","IWMS.Domain.Delivery.UDF_SELECT_MATERIAL_CAR_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_CHANGE_CAR_POSITION","IWMS.Domain.Delivery.UDF_CHANGE_CAR_POSITION","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_DELIVERY_PARAM","IWMS.Domain.Delivery.UDF_DELIVERY_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_DELIVERY_CHECK","IWMS.Domain.NBJL.Delivery.UDF_DELIVERY_CHECK","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_DELIVERY_CHECK_CANCEL","IWMS.Domain.NBJL.Delivery.UDF_DELIVERY_CHECK_CANCEL","IWMS.Domain"); }
    static { register("android.app.domain.delivery.T_D_DELIVERY_DISTRIBUTE","IWMS.Domain.Delivery.T_D_DELIVERY_DISTRIBUTE","IWMS.Domain"); }
    static { register("android.app.domain.delivery.T_D_DELIVERY_STOCK","IWMS.Domain.Delivery.T_D_DELIVERY_STOCK","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_SORTING_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_SORTING_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_SORTING_RECOMMEND_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_BEFORE_SORTING_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_BEFORE_SORTING_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_AFTER_SORTING_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_AFTER_SORTING_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_SORTING_BACKING_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_SORTING_BACKING_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.UDF_OFF_SHELVE_SORTING_UN_BACK_PARAM","IWMS.Domain.Delivery.UDF_OFF_SHELVE_SORTING_UN_BACK_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.delivery.T_D_DELIVERY_SPLIT","IWMS.Domain.Delivery.T_D_DELIVERY_SPLIT","IWMS.Domain"); }
    static { register("android.app.domain.delivery.T_D_DELIVERY_STOCK_MAP","IWMS.Domain.Delivery.T_D_DELIVERY_STOCK_MAP","IWMS.Domain"); }
    //join
    static { register("android.app.domain.Join.T_J_LIGHT_LOCK","IWMS.Domain.Join.T_J_LIGHT_LOCK","IWMS.Domain"); }
    //Inspection
    static { register("android.app.domain.inspection.UDF_INSPECT_SELECT_DOC_PARAM","IWMS.Domain.Inspection.UDF_INSPECT_SELECT_DOC_PARAM","IWMS.Domain"); }
    //quality
    static { register("android.app.domain.quality.UDF_SN_OPEN_PARAM","IWMS.Domain.Quality.UDF_SN_OPEN_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.quality.UDF_SN_PACK_PARAM","IWMS.Domain.Quality.UDF_SN_PACK_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.quality.UDF_SN_OPEN_PAUSE_START_PARAM","IWMS.Domain.Quality.UDF_SN_OPEN_PAUSE_START_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.quality.UDF_SN_OPEN_PAUSE_END_PARAM","IWMS.Domain.Quality.UDF_SN_OPEN_PAUSE_END_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.quality.UDF_SN_IN_OVEN_PARAM","IWMS.Domain.Quality.UDF_SN_IN_OVEN_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.quality.UDF_SN_OUT_OVEN_PARAM","IWMS.Domain.Quality.UDF_SN_OUT_OVEN_PARAM","IWMS.Domain"); }
    //Inspection
    static { register("android.app.domain.inspection.T_I_INSPECTION_CHECK_SN","IWMS.Domain.Inspection.T_I_INSPECTION_CHECK_SN","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.entry.T_E_INITIAL_CONTAINER","IWMS.Domain.NBJL.Entry.T_E_INITIAL_CONTAINER","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_DETAIL","IWMS.Domain.NBJL.Entry.UDF_ENTRY_DETAIL","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.T_B_CABINET_TASK_LOG","IWMS.Domain.NBJL.Cabinet.T_B_CABINET_TASK_LOG","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.entry.UDF_PRODUCT_ENTITY","IWMS.Domain.NBJL.Cabinet.UDF_PRODUCT_ENTITY","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_BLANK_CONTAINER_PARAM","IWMS.Domain.NBJL.Cabinet.UDF_ENTRY_BLANK_CONTAINER_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.T_E_PRODUCT_SCAN_SN_TEMP","IWMS.Domain.NBJL.Entry.T_E_PRODUCT_SCAN_SN_TEMP","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_OUT_SN_REPRINT","IWMS.Domain.NBJL.Delivery.UDF_OUT_SN_REPRINT","IWMS.Domain"); }
    
    //delivery
    static { register("android.app.domain.nbjl.delivery.UDF_BOX_SN","IWMS.Domain.NBJL.Delivery.UDF_BOX_SN","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.T_D_BOX_SN","IWMS.Domain.NBJL.Delivery.T_D_BOX_SN","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.T_D_BOX_DET","IWMS.Domain.NBJL.Delivery.T_D_BOX_DET","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_BOX_PLATFORM","IWMS.Domain.NBJL.Delivery.UDF_BOX_PLATFORM","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_CABINET_DELIVERY","IWMS.Domain.NBJL.Delivery.UDF_CABINET_DELIVERY","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_CABINET_DELIBERY_STOCK_MOVE","IWMS.Domain.NBJL.Delivery.UDF_CABINET_DELIBERY_STOCK_MOVE","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.T_D_DELIVERY_PACKING","IWMS.Domain.NBJL.Delivery.T_D_DELIVERY_PACKING","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK","IWMS.Domain.NBJL.Delivery.UDF_CABINET_DELIVERY_ROLLBACK","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_CABINET_DELIVERY_ROLLBACK_SN","IWMS.Domain.NBJL.Delivery.UDF_CABINET_DELIVERY_ROLLBACK_SN","IWMS.Domain"); }   
    
    
    static { register("android.app.domain.nbjl.storage.UDF_CALL_BLANK_ENTITY","IWMS.Domain.NBJL.Cabinet.UDF_CALL_BLANK_ENTITY","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.delivery.UDF_CABINET_DISTRIBUTE","IWMS.Domain.NBJL.Delivery.UDF_CABINET_DISTRIBUTE","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.delivery.UDF_CABINET_DELIBERY_PHASE_ONE","IWMS.Domain.NBJL.Delivery.UDF_CABINET_DELIBERY_PHASE_ONE","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.base.T_B_REFUSEREASON","IWMS.Domain.NBJL.Base.T_B_REFUSEREASON","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.base.UDF_CABINET_CONTAINER_UNBIND","IWMS.Domain.NBJL.Base.UDF_CABINET_CONTAINER_UNBIND","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.storage.UDF_CABINET_STOCK_OUT_PARAM","IWMS.Domain.NBJL.Cabinet.UDF_CABINET_STOCK_OUT_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.storage.UDF_CHECK_PHASE_ONE","IWMS.Domain.NBJL.Storage.UDF_CHECK_PHASE_ONE","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.storage.UDF_CABINET_CONTAINER_INSTOCK_ENTITY","IWMS.Domain.NBJL.Cabinet.UDF_CABINET_CONTAINER_INSTOCK_ENTITY","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.base.T_B_AGV_AREA","IWMS.Domain.NBJL.Base.T_B_AGV_AREA","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.base.T_B_AGV_LOCATION","IWMS.Domain.NBJL.Base.T_B_AGV_LOCATION","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.base.T_B_CABINET_CONTAINER","IWMS.Domain.NBJL.Base.T_B_CABINET_CONTAINER","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.base.UDF_CABINET_AGV_SEND","IWMS.Domain.NBJL.Base.UDF_CABINET_AGV_SEND","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.cabinet.UDF_CABINET_AGV_BANGDING","IWMS.Domain.NBJL.Cabinet.UDF_CABINET_AGV_BANGDING","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.cabinet.T_B_CABINET_EMPTY_CONTAINER","IWMS.Domain.NBJL.Cabinet.T_B_CABINET_EMPTY_CONTAINER","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.T_E_INITIAL_FINISHE_STOCK","IWMS.Domain.NBJL.Entry.T_E_INITIAL_FINISHE_STOCK","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.storage.UDF_PALLET_CABINET_STOCK","IWMS.Domain.NBJL.Storage.UDF_PALLET_CABINET_STOCK","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.storage.UDF_PALLET_CABINET_CHECK","IWMS.Domain.NBJL.Storage.UDF_PALLET_CABINET_CHECK","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.cabinet.UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD","IWMS.Domain.NBJL.Cabinet.UDF_CABINET_CALL_EMPTY_CONTAINER_RECORD","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.cabinet.UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD","IWMS.Domain.NBJL.Cabinet.UDF_CABINET_EMPTY_BACK_CONTAINER_RECORD","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORD","IWMS.Domain.NBJL.Cabinet.UDF_CABINET_FULL_AGV_CONTAINER_RECORD","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.workorder.T_W_WO_DET","IWMS.Domain.WorkOrder.T_W_WO_DET","IWMS.Domain"); }
    static { register("android.app.domain.storage.T_S_STOCK_LOG","IWMS.Domain.Storage.T_S_STOCK_LOG","IWMS.Domain"); }

   
    
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTSTOCK","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_CHECK_OUTSTOCK","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_INCONTAINER","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_CHECK_INCONTAINER","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_OUTCONTAINER","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_CHECK_OUTCONTAINER","IWMS.Domain"); }
   
    
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_STOCKBACK","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_CHECK_STOCKBACK","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_CHECK_SPLIT_CONTAINER_SN","IWMS.Domain"); }

    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_CHECK_SN","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_CHECK_SN","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_OUTSTOCK","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_OUTSTOCK","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_TEMP_OUTSTOCK_DET","IWMS.Domain.NBJL.Entry.UDF_ENTRY_TEMP_OUTSTOCK_DET","IWMS.Domain"); }
    
    
    static { register("android.app.domain.nbjl.base.UDF_AGV_INSTOCK","IWMS.Domain.NBJL.Base.UDF_AGV_INSTOCK","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.base.UDF_AGV_CONTAINER_INFO","IWMS.Domain.NBJL.Base.UDF_AGV_CONTAINER_INFO","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.delivery.T_D_DELIVERY_DET","IWMS.Domain.Delivery.T_D_DELIVERY_DET","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.cabinet.T_B_AGV_EMPTY_CONTAINER","IWMS.Domain.NBJL.Cabinet.T_B_AGV_EMPTY_CONTAINER","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.base.T_B_AGV_TASK_LOG","IWMS.Domain.NBJL.Base.T_B_AGV_TASK_LOG","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.storage.T_S_STOCKTAKE","IWMS.Domain.NBJL.Storage.T_S_STOCKTAKE","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.cabinet.UDF_CABINET_SRQ_SEND","IWMS.Domain.NBJL.Cabinet.UDF_CABINET_SRQ_SEND","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.base.UDF_MERGECAR_AGV_SEND","IWMS.Domain.NBJL.Base.UDF_MERGECAR_AGV_SEND","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.base.UDF_WO_CARCODE","IWMS.Domain.NBJL.Base.UDF_WO_CARCODE","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.delivery.UDF_ACHIEVEMENT","IWMS.Domain.NBJL.Delivery.UDF_ACHIEVEMENT","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_OFF_SHELVE_DIFF_PARAM","IWMS.Domain.NBJL.Delivery.UDF_OFF_SHELVE_DIFF_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.UDF_DELIVERY_DIFF_INFO_PARAM","IWMS.Domain.NBJL.Delivery.UDF_DELIVERY_DIFF_INFO_PARAM","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.delivery.T_D_DELIVERY_STOCK","IWMS.Domain.NBJL.Delivery.T_D_DELIVERY_STOCK","IWMS.Domain"); }
    
    static { register("android.app.domain.delivery.T_D_DELIVERY_CONTAINER","IWMS.Domain.Delivery.T_D_DELIVERY_CONTAINER","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.workorder.T_W_WO_VIRTUAL","IWMS.Domain.NBJL.WorkOrder.T_W_WO_VIRTUAL","IWMS.Domain"); }
    static { register("android.app.domain.nbjl.workorder.T_W_WO_VIRTUAL_SNCACHE","IWMS.Domain.NBJL.WorkOrder.T_W_WO_VIRTUAL_SNCACHE","IWMS.Domain"); }
    
    static { register("android.app.domain.workorder.T_W_WO_DELIVERY_STOCK","IWMS.Domain.WorkOrder.T_W_WO_DELIVERY_STOCK","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.entry.UDF_ENTRY_PUTAWAY_MATERAIL_SELMAT","IWMS.Domain.NBJL.Entry.UDF_ENTRY_PUTAWAY_MATERIAL_SELMAT","IWMS.Domain"); }
    
    static { register("android.app.domain.nbjl.entry.T_E_ENTRY_SN_PHOTO","IWMS.Domain.NBJL.Entry.T_E_ENTRY_SN_PHOTO","IWMS.Domain"); }
    
    
    /**
     * Private, so register is the only way to create a row. Every instance ever made therefore
     * ends up in the static list, and the list is the complete set of rows. No argument is
     * checked. Nulls, empty strings and names that match no real class or type are all stored
     * exactly as given.
     */
    private TypeMapping(String javaName, String netName,String assemblyName)
    {
        // The three fields receive the caller's references unchanged. Strings are immutable, so a
        // row can only change afterwards by someone reassigning these public fields.
        this.javaName = javaName;
        this.netName = netName;
        this.assemblyName = assemblyName;
    }
    /**
     * Returns the live static list itself, not a copy or an unmodifiable view. A caller that adds,
     * removes or clears entries through it changes the table for the whole process. The result is
     * never null, because the field is initialized at declaration and the shown code never
     * reassigns it. Order is preserved: the built-in rows come first in the order of their static
     * blocks, followed by rows from later register calls in call order. Because this is an
     * ArrayList, registering while another caller iterates the result makes that iterator fail
     * fast with ConcurrentModificationException on its next step.
     */
    public static List<TypeMapping> getMappings()
    {
    	// A first call to this method triggers class initialization before the return statement
    	// runs. The list handed back therefore already holds every built-in row, never a partly
    	// filled table.
    	return mappings;
    }
    /**
     * Public, so code outside this class can extend the table at run time after the built-in rows
     * are loaded. It appends unconditionally and never looks for an existing row. For example,
     * calling register("java.lang.String", "Other.String", "Other") leaves two rows whose javaName
     * is "java.lang.String". Which of them a reader finds depends on how it searches: a forward
     * first-match scan would keep returning the built-in "System.String" row, while a last-match
     * scan would return the new one. Removing or replacing a row has to go through the list
     * returned by getMappings.
     */
    public static void register(String javaName, String netName,String assemblyName)
    {
        // This call relies on mappings having been assigned before any static block runs. If a
        // register block were placed above the list declaration, mappings would still be null when
        // that block ran. The resulting NullPointerException would surface as
        // ExceptionInInitializerError, and every later use of the class would then fail with
        // NoClassDefFoundError. ArrayList.add appends at the end and grows its backing array as
        // needed, so the list has no size limit here beyond available memory.
        mappings.add(new TypeMapping(javaName, netName,assemblyName));
    }
}
