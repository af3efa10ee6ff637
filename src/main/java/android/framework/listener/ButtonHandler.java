package android.framework.listener;

import android.widget.Button;

/**
 * 按钮单击事件接口
 * 
 */
public interface ButtonHandler
{
	/**
	 * 按钮点击事件
	 * 
	 * @param button
	 * @param data
	 */
	void handle(Button button, Object data);
}
