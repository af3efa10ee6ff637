/*
 * Reads values stored least significant byte first from a wrapped InputStream. Each fixed-width
 * reader copies raw bytes into a reusable ByteBuffer of exactly that width, reverses them in
 * place, and decodes them with the buffer's default big-endian order. The 2, 4 and 8 byte buffers
 * are fields shared by every call, so one instance must not be used by several threads at once.
 * Strings arrive as an int byte count followed by UTF-16LE text, and BigDecimal values arrive as
 * such strings. Booleans and single bytes pass straight through the DataInputStream.
 */
package android.app.binaryio;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;

/**
 * <p>
 *     Reader for reading little endian type primitives.
 * </p>
 */
public class LittleEndianDataReader {

	/**
	 * Each buffer's capacity equals the value width, and reverseBytes relies on that to know how
	 * many bytes to swap.
	 */
	private ByteBuffer shortBuffer = ByteBuffer.allocate(2);
	private ByteBuffer intBuffer = ByteBuffer.allocate(4);
	private ByteBuffer longBuffer = ByteBuffer.allocate(8);
	
	private DataInputStream input = null;
	
	public LittleEndianDataReader(InputStream in) {
		this.input = new DataInputStream(in);
	}
	
	/**
	 * Swaps byte i with byte capacity-1-i across the first half using absolute get/put, so
	 * position is untouched; for example 01 02 03 04 becomes 04 03 02 01.
	 */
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
	
	public int read(byte[] b, int off, int len) throws IOException {
		return this.input.read(b, off, len);
	}

	public void close() throws IOException {
		this.input.close();
	}

	public char readChar() throws IOException {
		byte[] buf = new byte[2];
		
		this.input.readFully(buf, 0, 2);
		
		// clear() resets position to 0 so the put below fills the buffer from its start.
		this.shortBuffer.clear();
		
		ByteBuffer bb = this.shortBuffer.put(buf);
		reverseBytes(bb);
		
		// The put left position at the limit, so without rewinding, getChar would find no bytes
		// left and throw BufferUnderflowException.
		bb.position(0);
		
		return bb.getChar();
	}

	public boolean readBoolean() throws IOException {

		return this.input.readBoolean();
	}

	public float readFloat() throws IOException {
		byte[] buf = new byte[4];

		this.input.readFully(buf, 0, 4);

		this.intBuffer.clear();

		ByteBuffer bb = this.intBuffer.put(buf);
		reverseBytes(bb);

		bb.position(0);

		return bb.getFloat();
	}
	
	public double readDouble() throws IOException {
		byte[] buf = new byte[8];
		
		this.input.readFully(buf, 0, 8);
		
		this.longBuffer.clear();
		
		ByteBuffer bb = this.longBuffer.put(buf);
		reverseBytes(bb);
		
		bb.position(0);
		
		return bb.getDouble();
	}

	public long readLong() throws IOException {
		byte[] buf = new byte[8];

		this.input.readFully(buf, 0, 8);

		this.longBuffer.clear();

		ByteBuffer bb = this.longBuffer.put(buf);
		reverseBytes(bb);

		bb.position(0);

		return bb.getLong();
	}

	/**
	 * Reads a byte length followed by that many bytes of UTF-16LE text.
	 */
	public String readString() throws IOException {
		// The length is a byte count, not a char count, so "ab" arrives as 4 followed by four
		// bytes; a count of 0 yields "" without reading further.
		int n = readInt();
		if (n < 0) {
			throw new IOException("Invalid string length: " + n);
		}
		if (n == 0) {
			return "";
		}
		// Reads in chunks of at most 8192 bytes, looping until the full count is collected. For n
		// = 20000 with full reads that is 8192, 8192, then 3616 bytes; end of stream before that
		// throws EOFException.
		byte[] chunk = new byte[Math.min(n, 8192)];
		ByteArrayOutputStream strbuffer = new ByteArrayOutputStream(chunk.length);
		int remaining = n;
		while (remaining > 0) {
			int count = read(chunk, 0, Math.min(remaining, chunk.length));
			if (count < 0) {
				throw new EOFException();
			}
			strbuffer.write(chunk, 0, count);
			remaining -= count;
		}
		return new String(strbuffer.toByteArray(), "UTF-16LE");
	}

	public BigDecimal readBigDecimal() throws IOException {
		String string = readString();
		// readString returns "" for a zero length, and that case maps to a value of zero.
		if(string == null || "".equals(string)){
			return BigDecimal.valueOf(0L);
		} else{
			return new BigDecimal(string);
		}
	}

	public int readShort() throws IOException {
		byte[] buf = new byte[2];
		
		this.input.readFully(buf, 0, 2);
		
        this.shortBuffer.clear();
        
		ByteBuffer bb = this.shortBuffer.put(buf);
		reverseBytes(bb);
		
		bb.position(0);
        
		return bb.getShort();
	}
	
	public int readInt() throws IOException {
		byte[] buf = new byte[4];
		
		this.input.readFully(buf, 0, 4);
		
        this.intBuffer.clear();
        
        ByteBuffer bb = this.intBuffer.put(buf);
        reverseBytes(bb);
        
        bb.position(0);
        
		return bb.getInt();
	}
	
	public byte readByte() throws IOException {
		return this.input.readByte();
	}
	
}
