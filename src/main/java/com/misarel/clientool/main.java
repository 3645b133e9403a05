/*
 * Loads a keystore file of the platform's default type, using a path and password from the command
 * line, then prints one semicolon-separated line: "OK", the alias count, then each alias followed
 * by a semicolon. If there are fewer than two arguments it prints a usage message instead. On a
 * checked exception while loading or listing, it prints only that exception's message, so a caller
 * can spot success by the leading "OK".
 */
package com.misarel.clientool;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Enumeration;

public class main {
    static String mKeyStorePath;
    static String mPassword;

    public static void main(String[] args) {
        // Any arguments after the first two are ignored.
        if(args.length < 2)
        {
            System.out.println("Param error! Please use - cmd keystorePath password - format");
            return;
        }

        mKeyStorePath = args[0];
        mPassword = args[1];
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            FileInputStream fis = new FileInputStream(mKeyStorePath);
            keyStore.load(fis, mPassword.toCharArray());
            fis.close();
            Enumeration<String> aliases = keyStore.aliases();
            String mKeyAliases = "";
            int count = 0;
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                mKeyAliases += alias+";";
                ++count;
            }
            // For example, aliases "a" and "b" give "OK;2;a;b;", and an empty keystore gives
            // "OK;0;".
            mKeyAliases = "OK;"+count+";"+mKeyAliases;
            System.out.println(mKeyAliases);
        } catch (KeyStoreException e) {
            System.out.println(e.getMessage());
        } catch (FileNotFoundException e) {
            System.out.println(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e.getMessage());
        } catch (CertificateException e) {
            System.out.println(e.getMessage());
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
    }
}
