/*
 * Wraps one open RecordStore that holds a five-row high-score table of string rows. Callers open a
 * store by name and then use readRecords and writeRecords, which map row i to record ID i+1.
 * sortAndSave reads five rows, places a new row by score and writes the top five back. close
 * releases the store. The class also holds the small font the screens use and quits the MIDlet on
 * an OK command.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

public final class RecordManager implements CommandListener
{
	public Font font = Font.getFont(0,0,Font.SIZE_SMALL);

	private RecordStore store = null;
	public  BattlePlane 	  app = null;

	public RecordManager(BattlePlane app)
	{
		// created but not kept
		Font.getFont(0,0,Font.SIZE_LARGE);
		Font.getFont(0,0,Font.SIZE_MEDIUM);
		new Random();
		this.app = app;
	}

	public RecordManager()
	{
		// created but not kept
		Font.getFont(0,0,Font.SIZE_LARGE);
		Font.getFont(0,0,Font.SIZE_MEDIUM);
		new Random();
	}

	public final void commandAction(Command command, Displayable displayable)
	{
		// app must have come from the one-argument constructor for this quit to work.
		if(command.getCommandType() == Command.OK)
		app.quit();
	}

	public final void open(String name, boolean create)
	{
		try{

			// The create flag is ignored, so a missing store is always created. A failed open
			// leaves the previous store field in place.
			store = RecordStore.openRecordStore(name, true);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void close()
	{
		try{

			if(store!=null)
			{
				store.closeRecordStore();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public final boolean hasRecords(RecordStore rs)
	{
		try{

			// always checks the store opened by open()
			rs = store;

			if(rs!=null && rs.getNumRecords()>0)
			 return true;
			 else return false;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public final void writeRecords(RecordStore rs,String values[][])
	{
		try{

			if(rs==null)rs = store;

			if(rs!=null)
			{
				String data[] = null;
				int r_count = 0;

				for(int i=0; i<values.length;i++)
				{
					data = values[i];
					r_count = values.length;

					try{

						byte datam[] = null;
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						DataOutputStream dos = new DataOutputStream(bos);
						for(int j=0;j< data.length; j++)
						{
							dos.writeUTF(data[j]);
						}

						datam = bos.toByteArray();

						// While the store holds fewer records than rows, rows are appended, so an
						// empty store gets IDs 1, 2, 3 in order. After that, row i overwrites
						// record i+1. A failing row is only printed and the loop goes on.
						if(rs.getNumRecords()<r_count)
						{
							rs.addRecord(datam,0,datam.length);
						}
						else
						{
							rs.setRecord(i+1,datam,0,datam.length);
						}

						bos.close();dos.close();
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void readRecords(RecordStore rs,String values[][])
	{
		try{

			if(rs==null)rs = store;

			if(rs!=null)
			{
				int count = 0;

				// Reads at most as many rows as both the store and values hold. Rows past that
				// keep their old contents, and data.length decides how many strings each row
				// reads.
				if(rs.getNumRecords()<values.length)
				 count = rs.getNumRecords();
				else
				 count = values.length;

				for(int size=0; size< count; size++)
				{
					String data[] = values[size];
					int index = size + 1;
					try{

						byte b[] = null;
						b = rs.getRecord(index);
						ByteArrayInputStream bis = new ByteArrayInputStream(b);
						DataInputStream dis = new DataInputStream(bis);
						for(int j = 0; j< data.length ; j++)
						{
							data[j] = new String(dis.readUTF());
						}
						bis.close();dis.close();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public final void sortAndSave(RecordStore rs,String record[], int LESS, int newLength, int fieldNo)
	{
		try{

			// always uses the store opened by open() and sorts on the third field, biggest first
			rs=store;
			fieldNo = 3;

			if(rs!=null && record.length != 0 && record.length >=fieldNo)
			{

				final int COUNT = 5;
				String records[][] = new String[COUNT][record.length];

				readRecords(rs,records);

				if(records.length!=0 && records[0].length >=fieldNo
					                && records[0].length == record.length)
				{
					boolean same = true;
					try{

						String tempRecords[][] = new String[records.length+1][record.length];

						if(records.length == tempRecords.length-1
							&& records[0].length  == tempRecords[0].length
							&& records[0].length  == record.length
							&& tempRecords[0].length  == record.length)
						{//original records

							for(int x=0; x< records.length; x++)
							{
								tempRecords[x] = records[x];
							}
							//checkRecord at the end of tempRecords
							tempRecords[tempRecords.length-1] = record;
						}

						String swap[] = null;
						// This is an exchange sort over six rows. Because same stays true, larger
						// scores move up. With stored 50, 40, 30, 20, 10 and a new 35, the order
						// becomes 50, 40, 35, 30, 20, 10. Only five rows are copied back, so 10 is
						// dropped.
						for(int i = 0; i< tempRecords.length -1; i++)
						{
							for(int j = (i+1); j < tempRecords.length ;j++ )
							{
								if(same == false)
								{   //first small
									if(Integer.parseInt(tempRecords[i][fieldNo -1]) > Integer.parseInt(tempRecords[j][fieldNo -1]))
					        			{
											swap = tempRecords[i];
											tempRecords[i] = tempRecords[j];
											tempRecords[j] = swap;
										}
								}
								else
								{  //first big
									if(Integer.parseInt(tempRecords[i][fieldNo -1]) < Integer.parseInt(tempRecords[j][fieldNo -1]))
					        			{
											swap = tempRecords[i];
											tempRecords[i] = tempRecords[j];
											tempRecords[j] = swap;
										}
								}
							}
						}

                        if(tempRecords.length != 0 && records.length<=tempRecords.length
							           && tempRecords[0].length  == records[0].length)
							{
								for( int pp = 0; pp< records.length; pp++)
								{
									records[pp] = tempRecords[pp];
								}
							}
					}catch(Exception e )
					{
						e.printStackTrace();
					}
				}
				writeRecords(rs,records);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
