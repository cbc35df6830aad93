/*
 * Keeps a list of looked-up words in a record store and shows it as a scrolling list with one row
 * selected. init loads the first record, and every add or delete rewrites that record whole
 * through save. setCurrent keeps the selected row inside the window of visibleRows rows starting
 * at topIndex and repaints, draw paints that window, and handleKey moves the selection or opens
 * the selected entry. storeName has to be set before init runs.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

//历史和书签列表的基类
//词条保存在记录存储storeName的第一条记录中，每次改动都写回
public class BaseView extends BaseScreen
{
	//最多保存的条数
	public Vector histories=new Vector(20);
	//当前选择项index
	public int currentIndex=0;
	//第一排显示的项
	public int topIndex=0;
	public int visibleRows;
	public String storeName;

	public BaseView(String name,Navigator navigator)
	{
		super(name,navigator);
		// Rows that fit under the title bar; e.g. a 320 pixel screen, an 18 pixel title and a 16
		// pixel font give (320-18-4)/16 = 18.
		visibleRows=(screenHeight-titleHeight-4)/metrics.getHeight();
	}
	//打开记录存储，读入保存的词条
	public final void init()
	{
		try
		{
			RecordStore rs=RecordStore.openRecordStore(storeName,true);
			if(rs.getNumRecords()>0)
			{
				// The record holds an int count followed, per entry, by the UTF text and three
				// ints kind, start and len, in the order save writes them.
				DataInputStream in=new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
				int count=in.readInt();
				for(int x=0;x<count;x++)
					histories.addElement(new HistoryEntry(in.readUTF(),in.readInt(),in.readInt(),in.readInt()));
			}
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		prepare();
	}
	private void save()
	{
		try
		{
			ByteArrayOutputStream bytes=new ByteArrayOutputStream();
			DataOutputStream out=new DataOutputStream(bytes);
			out.writeInt(histories.size());
			for(int x=0;x<histories.size();x++)
			{
				HistoryEntry e=(HistoryEntry)histories.elementAt(x);
				out.writeUTF(e.text);
				out.writeInt(e.kind);
				out.writeInt(e.start);
				out.writeInt(e.len);
			}
			byte[] data=bytes.toByteArray();
			RecordStore rs=RecordStore.openRecordStore(storeName,true);
			if(rs.getNumRecords()==0)
				rs.addRecord(data,0,data.length);
			else
				rs.setRecord(1,data,0,data.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public final void addHistory(int kind,String word,int pos,int len)
	//如果不是重复，就添加
	{
		for(int x=0;x<histories.size();x++)
		{
			HistoryEntry e=(HistoryEntry)histories.elementAt(x);
			// Duplicates are judged by kind, offset and length only, so the same entry under
			// another text is still skipped.
			if(e.kind==kind&&e.start==pos&&e.len==len)
			{
				return;
			}
		}
		//已满则移除最旧的一条
		if(histories.size()==histories.capacity())
		{
			histories.removeElementAt(0);
			histories.addElement(new HistoryEntry(word,kind,pos,len));
			currentIndex=histories.size()-1;
			this.setCurrent(0);
		}
		else
		{
			histories.addElement(new HistoryEntry(word,kind,pos,len));
			currentIndex=histories.size()-1;
			this.setCurrent(currentIndex);
		}
		//每次添加记录都导致最新的记录显示在基页
		topIndex=currentIndex-visibleRows+1;
		if(topIndex<0)topIndex=0;
		save();
	}
	//选择第i项，并滚动到可见
	public final void setCurrent(int i)
	{
		currentIndex=i;
		if(currentIndex<topIndex)
			topIndex=currentIndex;
		else if(currentIndex>=topIndex+visibleRows)
			topIndex=currentIndex-visibleRows+1;
		navigator.refresh();
	}
	//显示前选中最新的一条
	public final void prepare()
	{
		setCurrent(histories.size()>0?histories.size()-1:0);
	}
	public final void deleteSelected()
	{
		if(histories.size()==0)
			return;
		histories.removeElementAt(currentIndex);
		save();
		// The selection keeps its index unless it was the last row, in which case it moves up one;
		// with 3 rows, deleting row 2 selects row 1.
		setCurrent(currentIndex<histories.size()||currentIndex==0?currentIndex:currentIndex-1);
	}
	public void draw(Graphics g)
	{
		this.drawBackground(g);
		int itemHeight=metrics.getHeight();
		int y=titleHeight+4;
		for(int x=topIndex;x<histories.size()&&x<topIndex+visibleRows;x++,y+=itemHeight)
		{
			if(x==currentIndex)
			{
				int saveColor=g.getColor();
				g.setColor(0xb0bdf1);
				g.fillRect(0,y,screenWidth,itemHeight);
				g.setColor(saveColor);
			}
			// Underscores in the stored text are shown as spaces.
			g.drawString(((HistoryEntry)histories.elementAt(x)).text.replace('_',' '),4,y,Graphics.LEFT|Graphics.TOP);
		}
	}
	public boolean handleKey(int key)
	{
		switch(key)
		{
		case Canvas.UP:
			if(currentIndex>0)
				setCurrent(currentIndex-1);
			return true;
		case Canvas.DOWN:
			if(currentIndex<histories.size()-1)
				setCurrent(currentIndex+1);
			return true;
		case Canvas.FIRE:
			if(histories.size()>0)
			{
				HistoryEntry e=(HistoryEntry)histories.elementAt(currentIndex);
				((MainScreen)navigator).showDetail(e.kind,e.start,e.len);
			}
			return true;
		default:
			return false;
		}
	}
}
