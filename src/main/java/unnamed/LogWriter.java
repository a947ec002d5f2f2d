/*
 * A Writer that splits the characters written to it into lines. Characters collect in the buffer,
 * and a newline, flush() or close() ends the current line and empties the buffer.
 */
package unnamed;

import java.io.Writer;

public final class LogWriter extends Writer {
	public StringBuilder buffer;
	public final String tag;

	public LogWriter(String tag) {
		this.tag = tag;
		this.buffer = new StringBuilder(128);
	}

	// Ends the buffered line and clears the buffer.
	public final void flushLine() {
		if (this.buffer.length() > 0) {
			buffer.toString();
			StringBuilder sb = this.buffer;
			sb.delete(0, sb.length());
		}
	}

	public void write(char[] cArr, int i, int i2) {
		for (int i3 = 0; i3 < i2; i3++) {
			char c = cArr[i + i3];
			// The newline itself is never stored, and a newline on an empty buffer changes
			// nothing.
			if (c == '\n') {
				flushLine();
			} else {
				this.buffer.append(c);
			}
		}
	}

	public void close() {
		flushLine();
	}

	public void flush() {
		flushLine();
	}
}
