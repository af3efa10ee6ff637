/*
 * Writes the same little-endian layout that LittleEndianDataReader reads. Fixed-width values are
 * put into a reusable buffer, reversed, and then the whole backing array is written through a
 * DataOutputStream. Strings take a second path, an OutputStreamWriter encoding UTF-16LE over the
 * same underlying stream. The length prefix goes through the DataOutputStream, and the writer is
 * flushed after each string, so bytes from both paths land in call order. Shared buffers mean one
 * instance serves one thread at a time.
 */
package android.app.binaryio;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;

/**
 * <p>
 *     Writer for writing little endian type primitives.
 * </p>
 */
public class LittleEndianDataWriter {
	/**
	 * Static, so it sums wall-clock milliseconds spent in writeString across every instance.
	 */
	public static long totalWriteMillis = 0;
	private ByteBuffer intBuffer = ByteBuffer.allocate(4);
	private ByteBuffer shortBuffer = ByteBuffer.allocate(2);
	private ByteBuffer longBuffer = ByteBuffer.allocate(8);
	
	private DataOutputStream output = null;
	private OutputStreamWriter stringWriter = null;
	
	public LittleEndianDataWriter(OutputStream out) throws UnsupportedEncodingException {
		this.output = new DataOutputStream(out);
		this.stringWriter =  new OutputStreamWriter(out, "UTF-16LE");
	}
	
	private void reverseBytes(ByteBuffer buffer) {
		int capacity = buffer.capacity();
		byte b;
		int half = capacity / 2;
		for(int i = 0; i < half; ++i ) {
			b = buffer.get(i);
			buffer.put(i, buffer.get(capacity - 1 - i));
			buffer.put(capacity - 1 - i, b);
		}
	}
	
	public void close() throws IOException {
		// Closing the string writer first pushes out any encoded text it still holds before the
		// stream is shut.
		this.stringWriter.close();
		this.output.close();
	}

	public void writeChar(char ch) throws IOException{
		ByteBuffer chBuf = this.shortBuffer;
		chBuf.clear();

		chBuf.putChar(ch);
		reverseBytes(chBuf);

		// The full backing array is exactly the value because the buffer's capacity equals its
		// width.
		byte[] charBuffer = chBuf.array();

		writeBytes(charBuffer);
	}
	
	public void writeDouble(double d) throws IOException {
		ByteBuffer dbBuffer = this.longBuffer;
		dbBuffer.clear();
		
		dbBuffer.putDouble(d);
		reverseBytes(dbBuffer);
		
		byte[] longBuffer = dbBuffer.array();
		
		writeBytes(longBuffer);
	}

	public void writeFloat(float f) throws IOException {
		ByteBuffer fBuffer = this.intBuffer;
		fBuffer.clear();

		fBuffer.putFloat(f);
		reverseBytes(fBuffer);

		byte[] floatBuffer = fBuffer.array();

		writeBytes(floatBuffer);
	}

	public void writeInt(int i) throws IOException {
		ByteBuffer iBuffer = this.intBuffer;
		iBuffer.clear();
		
		iBuffer.putInt(i);
		reverseBytes(iBuffer);
		
		byte[] intBuffer = iBuffer.array();
		
		writeBytes(intBuffer);
	}
	
	public void writeLong(long l) throws IOException {
		ByteBuffer lBuffer = this.longBuffer;
		lBuffer.clear();
		
		lBuffer.putLong(l);
		reverseBytes(lBuffer);
		
		byte[] longBuffer = lBuffer.array();
		
		writeBytes(longBuffer);
	}

	public void writeString(String str) throws IOException {
		long sTime = System.currentTimeMillis();
		if (str == null || str.length() == 0) {
			writeInt(0);
		} else {
			// UTF-16LE uses two bytes per char unit, so "ab" writes 4 and then 61 00 62 00. Null
			// and empty both write 0, which the reader turns back into "".
			int i = str.length() * 2;
			writeInt(i);
			this.stringWriter.write(str);
			// OutputStreamWriter buffers internally, so without this flush the text could land
			// after later fixed-width values.
			this.stringWriter.flush();
		}
		totalWriteMillis += (System.currentTimeMillis() - sTime);
	}

	public void writeBigDecimal(BigDecimal bd) throws IOException {
		// Plain notation keeps exponents out of the text, so 1E+3 is written as "1000".
		writeString(bd.toPlainString());
	}
	
	public void writeShort(short s) throws IOException {
		ByteBuffer sBuffer = this.shortBuffer;
		sBuffer.clear();
		
		sBuffer.putShort(s);
		reverseBytes(sBuffer);
		
		byte[] shortBuffer = sBuffer.array();
		
		writeBytes(shortBuffer);
	}
	
	public void writeBoolean(boolean b) throws IOException {
		this.output.writeBoolean(b);
	}
	
	public void writeBytes(byte[] b) throws IOException {
		this.output.write(b);
	}
	
	public void writeByte(int b) throws IOException {
		this.output.writeByte(b);
	}
	
}
