/*
 * Lets the player spell a name of up to six characters on a 6 by 6 grid of letters and digits. The
 * name is then ranked together with the stored score and level in the shared RecordManager.
 * keyPressed moves the cursor, edits the name, or saves and asks for a return through state. paint
 * redraws the name box, the grid and the cursor from row, column and input.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class NameEntryScreen extends BaseCanvas
{
	private String gameName;
	private int column = 0;
	private int row = 0;
	private String[][] letters;
	/**
	 * score and level stay 0 and 1 until the setters replace them, and both are saved as the
	 * strings given.
	 */
	private String score = new String("0");
        private String level = new String("1");
	private String input = new String("");

	public NameEntryScreen(RecordManager storage)
	{
		super(storage);

		gameName = new String("duoTaxis");
        	letters = new String[][]{{"A", "B", "C", "D", "E", "F"},
                             	         {"G", "H", "I", "J", "K", "L"},
                            	         {"M", "N", "O", "P", "Q", "R"},
                            	         {"S", "T", "U", "V", "W", "X"},
                            	         {"Y", "Z", "1", "2", "3", "4"},
                            	         {"5", "6", "7", "8", "9", "0"}};
	}

	public NameEntryScreen()
	{
		gameName = new String("duoTaxis");
        	letters = new String[][]{{"A", "B", "C", "D", "E", "F"},
                             	         {"G", "H", "I", "J", "K", "L"},
                            	         {"M", "N", "O", "P", "Q", "R"},
                            	         {"S", "T", "U", "V", "W", "X"},
                            	         {"Y", "Z", "1", "2", "3", "4"},
                            	         {"5", "6", "7", "8", "9", "0"}};
	}

	public final void setScore(String score)
	{
		this.score = score;
	}

        public final void setLevel(String level)
	{
		this.level = level;
	}

	protected final void keyPressed(int keyCode)
	{
		int keySelected = keyCode;
		// raw device codes are negative, so only the magnitude is compared
		keySelected = Math.abs(keySelected);

		// After abs, codes 1 and 2 move the row and codes 3 and 4 move the column. Each move
		// wraps, so going up from row 0 lands on row 5.
		if(keySelected==Canvas.UP    || keySelected==Canvas.KEY_NUM2)
		if(row<=0)row = 5; else row--;
            	if(keySelected==2  || keySelected==Canvas.KEY_NUM8)
                if(row>=5)row = 0; else row++;
		if(keySelected==3  || keySelected==Canvas.KEY_NUM4)
		if(column<=0)column = 5; else column--;
            	if(keySelected==4 || keySelected==Canvas.KEY_NUM6)
                if(column>=5)column = 0; else column++;


		if((keySelected==5 || keySelected==Canvas.KEY_NUM5) && input.length()<6)
		input = input + letters[row][column];

		// Code 7 deletes the last character, and it asks to return to the menu only when the name
		// is already empty.
		if(keySelected==7)
		{
			if(input.length()<=0)state = "BACK_TO_MENU";

			if(input.length()>0)
			input = input.substring(0, (input.length()-1));
		}

		if(keySelected==6)
		{
			// Saving needs a non-empty name and score. Otherwise nothing is stored, but the typed
			// name is still cleared below.
			if(gameName!=null && this.gameName.length()!=0 && input!=null && input.length()!=0 && score!=null && score.length()!=0)
			{
				final String gamename = gameName;
				final String name = input;
				String newRecord[] = null;

				recordStore.open(gamename,true);

				// An empty store is first filled with five zero-score placeholder rows, so
				// sortAndSave always has five rows to rank against.
				if(!recordStore.hasRecords(null))
				{
					String emptyRecords[][] = new String[5][];
					for(int i=0; i<emptyRecords.length; i++)
					{
						emptyRecords[i] = new String[]{"NO USER","0","0","memo"};
					}
		 			recordStore.writeRecords(null,emptyRecords);

					// Rows hold name, level, score and an empty field. sortAndSave ranks on the
					// score and keeps the top five.
					newRecord = new String[]{name,level,score,""};
					recordStore.sortAndSave(null,newRecord,3,5,1);
				}
				else
				{
		 			newRecord = new String[]{name,level,score,""};
		    			recordStore.sortAndSave(null,newRecord,3,5,1);
				}

		  		recordStore.close();

                                state = "BACK_TO_MENU";
			}
			this.input = "";
		}

		repaint();
	}

	public final void paint(Graphics g)
	{
	        g.setColor(0,0,0);
		g.fillRect(0, 0, width, height);
		g.setColor(255, 255, 255);
		g.drawRect(30, 20, 115, 25);
		g.drawRect(32, 22, 111, 21);
		g.drawLine(30, 44, 144, 44);
		g.drawLine(144, 20, 144, 43);
		g.setColor(255,255,0);

		for(int i=0; i<letters.length; i++)
			for(int j=0; j<letters[i].length; j++)
				g.drawString(letters[i][j], 38+20*j, 60+20*i, Graphics.TOP | Graphics.HCENTER);

		g.setColor(255,0,0);
		g.drawRect(27 + 20 * column, 59 + 20 * row, 20, 20);
		g.drawRect(28 + 20 * column, 60 + 20 * row, 18, 18);

		g.setColor(255,255,0);
		g.drawString(input, 54, 25, 0);

                g.setColor(255, 255, 255);
         	//draw menu
                g.setClip(0, this.height - 14, 32, 16);
                g.drawImage(background, -96, this.height - 14, Graphics.LEFT|Graphics.TOP);
                g.setClip(0, 0, this.width, this.height);

                g.setClip(this.width - 28, this.height - 14, 32, 16);
                g.drawImage(background, this.width - 64 - 28, this.height - 14, Graphics.LEFT|Graphics.TOP);
                g.setClip(0, 0, this.width, this.height);
	}
}
