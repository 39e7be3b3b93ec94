/*
 * Reads one language's strings from a packed little-endian text file into a caller-supplied
 * Vector. A header gives the language count and text id count, followed by per-language name
 * lengths, names, 8-byte data offsets and 16-bit length tables, then UTF-16LE string data.
 * loadText walks these sections in order and reads only the chosen language's length table and
 * strings. readString and the read helpers rely on tmpData and textReaderBuffer, which loadText
 * allocates before reading and clears afterwards.
 */
package com.nordedex.localization;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.gtantra.GTantra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class LoadText
{
	private StringBuffer textReaderBuffer;
	byte tmpData[];
	private static boolean isRTLText=false;

	/**
	 * Loads the text of corresponding languageIndex
	 * 
	 * @param languageIndex
	 *          index of language corresponding to this game.
	 */
	public void loadText(Vector vector, String textFilePath, int languageIndex)
	{
		try
		{
			// Any language index other than 0 sets the shared static right-to-left flag.
			if(languageIndex==0)
				isRTLText=false;
			else
				isRTLText = true;

			InputStream is = new ByteArrayInputStream(GTantra.getFileByteData(textFilePath, ChotaBheemTheHero.getInstance()));
			DataInputStream dis = new DataInputStream(is);
			int i;
			short[] tmpShort;

			tmpData = new byte[2];
			textReaderBuffer = new StringBuffer();

			// <no of languages><total no of text id's>
			byte totalLanguagesPacked = (byte) read(dis, 1);
			short totalTextIds = (short) read(dis, 2);

			if (totalLanguagesPacked == 0x00 || totalTextIds == 0)
			{
				throw new Exception("no languages or text id's are present in the file");
			}
			byte[] repData = new byte[totalLanguagesPacked];

			for (i = 0; i < totalLanguagesPacked; i++)
			{
				repData[i] = (byte) read(dis, 1);
			}

			String[] tmpString = new String[totalLanguagesPacked];

			for (i = 0; i < totalLanguagesPacked; i++)
			{
				tmpString[i] = readString(dis, ((int) (repData[i] & 0xff)) );
			}

			byte readLanguage = (byte) languageIndex;
			long[] languageOffsets = new long[totalLanguagesPacked];

			for (i = 0; i < totalLanguagesPacked; i++)
			{
				languageOffsets[i] = read(dis);
			}
			tmpShort = new short[totalTextIds];

			if (readLanguage != 0)
			{
				// skips the string length tables of the preceding languages
				dis.skip(readLanguage * totalTextIds * 2);
			}

			for (i = 0; i < totalTextIds; i++)
			{
				tmpShort[i] = (short) read(dis, 2);
			}

			// Skips the length tables after the chosen one: 3 languages, 10 ids and language 1
			// give 60 - 20 - 20 = 20 bytes, which is language 2's table.
			int bytesToSkip = totalTextIds * totalLanguagesPacked * 2 - readLanguage * totalTextIds * 2 - totalTextIds * 2;
			if (bytesToSkip > 0)
			{
				dis.skip(bytesToSkip);
			}

			// The offset is skipped from the end of the length tables, so it is counted from the
			// start of the string data.
			if (languageOffsets[readLanguage] > 0)
			{
				dis.skip(languageOffsets[readLanguage]);
			}

			for (i = 0; i < totalTextIds; i++)
			{
				vector.addElement(readString(dis, ((int) (tmpShort[i] & 0xffff))));
			}
			is.close();
			dis.close();

			textReaderBuffer = null;
			tmpData = null;
		}
		catch (Exception e)
		{
			// Errors are only printed, so the vector may be left partly filled.
			e.printStackTrace();
		}
	}

	private String readString(DataInputStream is, int length) throws Exception
	{
		int i;
		if (textReaderBuffer.length() > 0)
		{
			textReaderBuffer.delete(0, textReaderBuffer.length());
		}
		// length is in bytes, so each pass consumes two bytes and builds one char with the low
		// byte first.
		for (i = 0; i < length; i += 2)
		{
			is.read(tmpData);
			textReaderBuffer.append((char) ( ((tmpData[1] & 0xff) << 8) + ((int) ((tmpData[0]) & 0xff))));
		}
		return textReaderBuffer.toString();
	}

	private int read(InputStream is, int bytes) throws Exception
	{
		int val;
		val = 0;
		for (int i = 0; i < bytes; i++)
		{
			val += ((is.read() & 0xFF) << (i * 8));
		}
		return val;
	}

	private long read(InputStream is) throws Exception
	{
		long val;
		val = 0;
		for (int i = 0; i < 8; i++)
		{
			val += ((long) (is.read() & 0xFF) << (i * 8));
		}
		return val;
	}
	
}
