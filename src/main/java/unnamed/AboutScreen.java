/*
 * Draws the fixed about text as centred lines over the inherited background, leaving one empty row
 * above the text and one below it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends BaseScreen
{
	public static final String[] aboutLines=
	{
		"发音英汉双解词典",
		"2006-08-01 V 1.0.4"
	};
	public AboutScreen(String name,Navigator navigator)
	{
		super(name,navigator);
	}

	public final void draw(Graphics g)
	{
		this.drawBackground(g);

		//一排两排空，最后一排空-》中间的item
		int rowHeight=screenHeight/(aboutLines.length+2);
		//中间列
		int mid=screenWidth/2;
		//这个是第一排item的y坐标
		int itemY=rowHeight+4;

		// Each line sits one row below the last; with screenHeight 320 and two lines, rowHeight is
		// 80, so the lines land at y 84 and 164.
		for(int x=0;x<aboutLines.length;x++,itemY+=rowHeight)
		{
			//居中
			g.drawString(aboutLines[x],mid,itemY,Graphics.HCENTER|Graphics.TOP);
		}
	}
}
