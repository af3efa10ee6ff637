package android.framework.entity;

import android.support.annotation.Keep;

/**
 * 该枚举定义了实体的状态。
 */
@Keep
public class EntityStatus
{
	/**
	 * 枚举值。为0表示不改变，为1表示修改，为2表示新增，为3表示删除
	 */
	@Keep
	public static enum Status
	{
		/**
		 * 实体无改变
		 */
		UnChanged,
		/**
		 * 实体修改
		 */
		Modified,
		/**
		 * 实体新增
		 */
		Inserted,

		/**
		 * 实体已删除
		 */
		Deleted
	}
}
