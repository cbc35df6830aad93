/*
 * Shows the long help text as a list that scrolls below a top row, with a scrollbar on the right
 * edge. handleKey moves topIndex on UP and DOWN and asks the navigator to redraw. draw reads
 * topIndex to pick the first line shown. resetScroll puts the view back at the first line. A line
 * holding a ＃ marker gets an image drawn in the marker's place.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//帮助菜单，
//有滚动条，滚动条，滚动条
public final class HelpScreen extends BaseScreen
{
	public static final String[] helpLines=
	{
		"这是一版附带美音真人",
		"发音的全新简明英汉双",
		"解词典，发音词库包含",
		"了高中、四六级及托福",
		"词汇在内的一万英语词",
		"汇。在进入主界面后利",
		"用方向键【上下】键选",
		"择您要查询的栏目，利",
		"用【确定】键进入浏览",
		"，利用【查询单词】键",
		"调出输入页面，完成输",
		"入后按【确定】键如返",
		"回显示查询结果页面，",
		"利用方向键【上下】键",
		"选择您要查询的词条，",
		"利用【确定】键进入浏",
		"览详细解释，在音标后",
		"带有＃图标的，表明该",
		"单词带真人发音，按【",
		"确定】键发音。如果页",
		"面的内容超过一页，可",
		"以使用方向键【上下】",
		"键进行翻页操作。利用",
		"【返回】键返回上一级",
		"菜单。在进行英汉单词",
		"查询时，如果被查询的",
		"单词的同义词，反义词",
		"条目为亮显，则表明该",
		"条目可用；如为灰显，",
		"则表明该条目不可用。",
		"该条目亮显时，您可以",
		"利用方向键【左右】选",
		"取查询相应的条目。如",
		"果您要查询已经查询过",
		"的单词，可以按【更多",
		"】键进入选取历史项，",
		"快捷地查询历史条目；",
		"如果您要保留某个单词",
		"，可以将该单词查询页",
		"面添加到书签，可以按",
		"【更多】键进入选取书",
		"签项，快捷地查询这个",
		"单词。",
	};
	public HelpScreen(String name,Navigator navigator)
	{
		super(name,navigator);
	}
	//第一排是标题栏，以后的行支持滚动条
	private int topIndex=0;//帮助项较多,滚动条记一下
	//滚动条滑块长度按此行数计算
	private int visibleRows=11;//固定...
	public final void draw(Graphics g)
	{
		this.drawBackground(g);
		int itemHeight=metrics.getHeight();
		//可以显示的列表行数
		int rows=screenHeight/itemHeight-1;
		int y=itemHeight+4;
		for(int x=topIndex;x<helpLines.length;x++,y+=itemHeight)
		{
			drawLine(g,helpLines[x],20,y);
			// Stops once a full screen of rows has been drawn from topIndex.
			if(x-topIndex+1>=rows)
			{
				break;
			}
		}
		//滚动条
		int barWidth=4;
		int barHeight=screenHeight-itemHeight;
		// The thumb length comes from the fixed visibleRows of 11, not from rows; with barHeight
		// 300 and 43 lines it is 300*11/43 = 76.
		int thumbHeight=barHeight*this.visibleRows/this.helpLines.length;
		// The thumb is centred on topIndex's share of the bar; at topIndex 10 this gives 20+69-38
		// = 51.
		int topPos=itemHeight+barHeight*this.topIndex/this.helpLines.length-thumbHeight/2;
		//这样滑块会上下超出，需要调整回来
		//最上面是显示item0，最下面是显示后面的visibleRows个
		if(topIndex==0)
			topPos=itemHeight;
		else if((this.helpLines.length-topIndex)<=visibleRows)
			topPos=screenHeight-thumbHeight;
		// Keeps the thumb from rising into the top row.
		if(topPos<itemHeight) topPos=itemHeight;
		int saveColor=g.getColor();
		g.setColor(0x243a90);
		//滚动条背景，颜色更深
		g.fillRect(screenWidth-barWidth,itemHeight,barWidth,barHeight);
		g.setColor(0xb0bdf1);
		//滚动条滑块，颜色更浅
		g.fillRect(screenWidth-barWidth+1,topPos,barWidth-2,thumbHeight);
		g.setColor(saveColor);
	}
	public final boolean handleKey(int key)
	{
		switch(key)
		{
		case Canvas.UP:
			// Stops at the first line; UP at the top just redraws.
			topIndex--;
			if(topIndex<0)
				topIndex=0;
			navigator.refresh();
			return true;
		case Canvas.DOWN:
			{
				int itemHeight=metrics.getHeight();
				// Uses the same row count as draw, so the last step down leaves the final line in
				// the bottom row; with 15 rows and 43 lines topIndex stops at 28.
				int visibleRows=screenHeight/itemHeight-1;
				topIndex++;
				if((topIndex+visibleRows)>helpLines.length)
					topIndex--;
				navigator.refresh();
				return true;
			}
		}
		// Other keys are not handled here, so the caller can handle them.
		return false;
	}
	public final void resetScroll()
	{
		topIndex=0;
	}
	private static void drawLine(Graphics g,String line,int x,int y){
		//后面唯一的一个分隔符
		int split=line.indexOf("＃");
		// The icon is drawn only when the marker comes after at least one character; a marker at
		// index 0 is drawn as plain text.
		if(split>0){
			//前一段
			g.drawString(line.substring(0,split),x,y,Graphics.LEFT|Graphics.TOP);
			//图标
			Image img = null;
			try
			{
				img = Image.createImage("/res/help.png");
			}
			catch(IOException ioe){}
			int wid=Font.getDefaultFont().stringWidth(line.substring(0,split));
			g.drawImage(img,x+wid+2,y,0);
			//后一段
			wid+=Font.getDefaultFont().charWidth('＃');
			g.drawString(line.substring(split+1),x+wid,y,Graphics.LEFT|Graphics.TOP);
		}
		else
			g.drawString(line,x,y,Graphics.LEFT|Graphics.TOP);
	}
}
