/*
 * Loads the string table into a Hashtable keyed by Integer when the class is first used. get looks
 * a text up by its number and gives null for an absent index.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The program's texts, read once from the string table /strings.txt: one "index=text" line a
 * string, in UTF-8.
 */
public final class Strings {
	private static final Hashtable table = load();

	public static String get( int index ) {
		return (String) table.get( new Integer( index ) );
	}
	private static Hashtable load() {
		Hashtable strings = new Hashtable();
		try {
			InputStream in = Strings.class.getResourceAsStream( "/strings.txt" );
			InputStreamReader reader = new InputStreamReader( in, "UTF-8" );
			StringBuffer line = new StringBuffer();
			int c;
			do {
				c = reader.read();
				// End of stream also ends a line, so a last line without a newline is still
				// stored.
				if ( c == '\n' || c == -1 ) {
					String s = line.toString();
					int eq = s.indexOf( '=' );
					// Lines with no '=' or with '=' first are skipped; the text after the first
					// '=' is kept whole.
					if ( eq > 0 ) {
						strings.put( Integer.valueOf( s.substring( 0, eq ) ), s.substring( eq + 1 ) );
					}
					line.setLength( 0 );
				} else if ( c != '\r' ) {
					line.append( (char) c );
				}
			} while ( c != -1 );
			reader.close();
		} catch ( IOException e ) {
			// An I/O failure turns into an unchecked exception that fails the class's
			// initialization.
			throw new RuntimeException( e.toString() );
		}
		return strings;
	}
}
