/*
 * Shows the five main menu entries, each centred in its own row, with a cursor image behind the
 * selected one. UP and DOWN move the selection with wrap-around and redraw. FIRE passes the
 * selected index to navigator.select. The cursor image is static and is loaded once, by the first
 * constructor to find it null. If loading fails it stays null and draw skips it.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen extends BaseScreen
{
		public static final String[] menuItems=
	{
		"英汉词典",
		"汉英词典",
		"帮助",
		"关于","退出"
	};
	public MenuScreen(String name,Navigator navigator)
	{
		super(name,navigator);
		// Shared by all instances, so later constructors reuse the loaded image.
		if(cursorImage==null)
		{
			try
			{
				//选择项背景图
				cursorImage=Image.createImage("/res/selectedbig.png");
			}
			catch(Exception err)
			{
			}
		}
	}
	//当前选择项index
	private int selected=0;
	//前景方块（选择图标）
	private static Image cursorImage;

	public final void draw(Graphics g)
	{
		this.drawBackground(g);

		//一排两排空，最后一排空-》中间的item
		int rowHeight=screenHeight/(menuItems.length+2);
		//中间列
		int mid=screenWidth/2;
		//这个是第一排item的y坐标
		int itemY=rowHeight+4;

		// Seven rows for five items; with screenHeight 320, rowHeight is 45 and items start at y
		// 49. The text is pushed a quarter row down inside the cursor image.
		for(int x=0;x<menuItems.length;x++,itemY+=rowHeight)
		{
			if(x==selected)
			{
				if(cursorImage!=null)
				{
					//全图绘制在当前行
					g.drawRegion(cursorImage,0,0,
							cursorImage.getWidth(),
							cursorImage.getHeight(),
							Sprite.TRANS_NONE,
							0,
							itemY,
							0);
				}
			}
			//居中
			g.drawString(menuItems[x],mid,itemY+rowHeight/4+1,Graphics.HCENTER|Graphics.TOP);
		}
	}
	public final boolean handleKey(int key)
	{
		switch(key)
		{
		case Canvas.UP:
			selected--;
			if(selected<0)
				selected=menuItems.length-1;
			navigator.refresh();
			return true;
		case Canvas.DOWN:
			selected++;
			// Wraps from the last entry (index 4) back to 0.
			selected=selected%(menuItems.length);
			navigator.refresh();
			return true;
		case Canvas.FIRE:
			// The index is the position in menuItems, so reordering that array changes what the
			// navigator receives.
			navigator.select(selected);
			return true;
		default:
			return false;
		}
	}
	public final boolean handleAction(int key)
	{
		// No actions are handled on this screen.
		return false;
	}

}
