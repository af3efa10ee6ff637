package android.framework.entity;

/**
 * 该接口为实体的标志
 */
public interface EntityMarker {
}
