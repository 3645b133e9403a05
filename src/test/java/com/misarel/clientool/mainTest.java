/*
 * Tests the command-line entry point by writing a two-alias PKCS12 keystore to a temp file,
 * running main with stdout captured, and checking the output for a listing, a bad argument count
 * and a wrong password.
 */
package com.misarel.clientool;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.security.KeyStore;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class mainTest {
    static String keyStorePath() throws Exception {
        File file = File.createTempFile("clientool", ".p12");
        file.deleteOnExit();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading from a null stream starts an empty keystore, which must happen before setEntry.
        keyStore.load(null, null);
        KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(new SecretKeySpec(new byte[16], "AES"));
        KeyStore.PasswordProtection protection = new KeyStore.PasswordProtection("secret".toCharArray());
        keyStore.setEntry("first", entry, protection);
        // Both aliases share one entry and password, so the expected listing reports a count of
        // two.
        keyStore.setEntry("second", entry, protection);
        try (FileOutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, "secret".toCharArray());
        }
        return file.getPath();
    }

    static String printed(String... args) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            main.main(args);
        } finally {
            // Restoring in finally keeps later output on the real stdout even if main throws.
            System.setOut(stdout);
        }
        // Trimming drops surrounding whitespace such as a line terminator, so assertions compare
        // only the text.
        return printed.toString().trim();
    }

    @Test
    public void listsAliases() throws Exception {
        assertEquals("OK;2;first;second;", printed(keyStorePath(), "secret"));
    }

    @Test
    public void printsErrors() throws Exception {
        // A single argument is too few for the path-and-password format.
        assertEquals("Param error! Please use - cmd keystorePath password - format", printed("only"));
        assertEquals("Integrity check failed: java.security.UnrecoverableKeyException: Failed PKCS12 integrity checking",
                printed(keyStorePath(), "wrong"));
    }
}
