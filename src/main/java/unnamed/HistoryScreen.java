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
	public final void addHistory(int kind,String id,int pos,int len)
	//如果不是重复，就添加
	{
		for(int x=0;x<histories.size();x++)
		{
			HistoryEntry e=(HistoryEntry)histories.elementAt(x);
			if(e.kind==kind&&e.start==pos&&e.len==len)
			{
				return;
			}
		}
		//已满则移除最旧的一条
		if(histories.size()==histories.capacity())
		{
			histories.removeElementAt(0);
			histories.addElement(new HistoryEntry(id,kind,pos,len));
			currentIndex=histories.size()-1;
			this.setCurrent(0);
		}
		else
		{
			histories.addElement(new HistoryEntry(id,kind,pos,len));
			currentIndex=histories.size()-1;
			this.setCurrent(currentIndex);
		}
		//每次添加记录都导致最新的记录显示在基页
		topIndex=currentIndex-visibleRows+1;
		if(topIndex<0)topIndex=0;
	}
}
