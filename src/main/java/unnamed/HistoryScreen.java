/*
 * Sets up a BaseView with the "mark0530" store name, assigned before init() is called.
 */
package unnamed;

public final class HistoryScreen extends BaseView
{
	//历史记录页
	//histories保存查询历史
	public HistoryScreen(String name,Navigator navigator)
	{
		super(name,navigator);
		storeName="mark0530";
		this.init();
	}
}
