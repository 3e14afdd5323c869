/*
 * Loads a native library by copying it out of the app's classpath resources into a private files
 * folder and loading it from there by absolute path. loadSo picks the resource path from
 * Build.CPU_ABI, clears old copies in "<name>_bak" under getFilesDir, copies the resource through
 * buffered streams, then calls System.load, and it reports the outcome as a boolean. SoLoader is a
 * process-wide singleton that keeps the Context from the first getInstance call. isX86Device and
 * hasNeonSupport are standalone static checks of the CPU.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;

public class SoLoader {
    private static SoLoader instance;
    /**
     * This is static and assigned only in the constructor, so Contexts passed to later getInstance
     * calls are ignored.
     */
    private static Context appContext;
    private final String x86Abi = "x86";
    private final String arm64Abi = "arm64";
    private final String armeabiLibPath = "lib/armeabi/";
    private final String armeabiAbi = "armeabi";
    private final String armeabiLibDir = "lib/armeabi/";

    private SoLoader(Context context) {
        appContext = context;
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SoLoader getInstance(Context appContext) {
        if (instance == null) {
            instance = new SoLoader(appContext);
        }

        return instance;
    }

    /**
     * For example, "foo" copies lib/armeabi/libfoo.so to <filesDir>/foo_bak/libfoo.so and loads
     * it. It returns false for an unsupported ABI, a missing resource, a failed copy, a missing
     * file or an UnsatisfiedLinkError.
     */
    public boolean loadSo(String strSoPureName) {
        Boolean bload = false;
        String strSoFolder = strSoPureName + "_bak";
        boolean copySuccess = false;
        final File filesDir = appContext.getFilesDir();
        Log.d("SoLoader", "loadSO" + strSoPureName);
        copySuccess = copySoToDataDir(filesDir.toString(), strSoFolder, strSoPureName);
        if (copySuccess) {
            String soLibName = "lib" + strSoPureName + ".so";
            final String soPath = strSoFolder + File.separator + soLibName;
            File f = new File(filesDir.toString() + File.separator + soPath);
            if (f.exists()) {
                try {
                    Log.d("SoLoader", "System.load:" + f.toString());
                    System.load(f.toString());
                    bload = true;
                } catch (UnsatisfiedLinkError ule) {
                    Log.e("SoLoader", ule.toString());
                    bload = false;
                }
            } else {
                Log.d("SoLoader", String.format(Locale.ENGLISH, "error can't find %1$s lib in plugins_lib", strSoPureName));
                bload = false;
            }
        } else {
            Log.e("SoLoader", String.format(Locale.ENGLISH, "error copy %1$s lib fail", strSoPureName));
            bload = false;
        }
        return bload;
    }

    private void deleteMatchingFiles(File directory, String fileNamePrefix) {
        try {
            // listFiles returns null when the folder does not exist yet, and the exception that
            // results is caught and logged, so a first run still goes on to create the folder.
            File[] files = directory.listFiles(new PrefixFileFilter(fileNamePrefix));
            for (File f : files) {
                deleteRecursively(f);
            }
        } catch (Exception e) {
            Log.e("SoLoader", e.toString());
        }
    }

    /**
     * Deletes depth first, children before their directory, because File.delete does not remove a
     * non-empty directory. The results of delete are not checked.
     */
    private void deleteRecursively(File f) {
        if (!f.exists()) {
            Log.d("SoLoader", "File to be delete is not found");
            return;
        }

        if (f.isFile()) {
            f.delete();
            return;
        }

        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            f.delete();
        }
    }


    private boolean copySoToDataDir(String dataDirectory, String soFolder, String soName) {
        boolean bSuccess = false;

        String cpuModel = Build.CPU_ABI;
        final String soLibName = "lib" + soName + ".so";
        String pathInApk;

        Log.d("SoLoader", "copySo2DataLib, dataDirectory=" + dataDirectory + ", soFolder=" + soFolder + ", soName=" + soName + ", Build.CPU_ABI=" + cpuModel + ",soLibName=" + soLibName);

        // every supported ABI uses the armeabi build of the library
        if (x86Abi.equals(cpuModel)) {
            pathInApk = armeabiLibPath + soLibName;
        } else if (cpuModel.startsWith(armeabiAbi)) {
            pathInApk = armeabiLibPath + soLibName;
        } else if (cpuModel.startsWith(arm64Abi)) {
            pathInApk = armeabiLibPath + soLibName;
        } else {
            Log.e("SoLoader", "model is not support for the so:" + soName);
            return false;
        }

        try {
            File dataDirSubFolder = new File(dataDirectory + File.separator + soFolder);
            File file_target = new File(dataDirSubFolder.toString() + File.separator + soLibName);
            // Removes earlier copies whose names start with "lib<name>", and mkdirs then recreates
            // the folder if it is missing.
            deleteMatchingFiles(dataDirSubFolder, "lib" + soName);
            dataDirSubFolder.mkdirs();

            bSuccess = copySoFromApk(dataDirectory, pathInApk, soLibName, file_target);
        } catch (Exception e) {
            Log.e("SoLoader", e.toString());
        }
        return bSuccess;
    }

    private boolean copySoFromApk(String dataDirectory, String pathInApk, String soLibName, File file_target) {
        boolean res = false;
        // Resolved as a classpath resource through the class loader, and null when no such entry
        // exists.
        InputStream is = SoLoader.class.getClassLoader().getResourceAsStream(pathInApk);
        if (is != null) {
            // A null dataDirectory is only logged, because the target path was already built by
            // the caller.
            if (dataDirectory == null) {
                Log.e("SoLoader", "directory is null");
            }
            res = copyStream(is, file_target);
            try {
                is.close();
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
            }
        } else {
            Log.d("SoLoader", "error: can't find " + soLibName + " in apk");
        }
        return res;
    }

    private boolean copyStream(InputStream is, File file_target) {
        OutputStream os = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        boolean result = false;

        try {
            // The target is deleted and recreated so the copy always starts from an empty file.
            if (file_target.exists()) {
                file_target.delete();
            }

            file_target.createNewFile();

            bis = new BufferedInputStream(is);
            os = new FileOutputStream(file_target);
            bos = new BufferedOutputStream(os);
            // Copies in 1024-byte chunks and writes only the count actually read, so 2500 bytes go
            // out as 1024, 1024 and 452.
            byte[] buffer = new byte[1024];

            int read;
            while ((read = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }

            bos.flush();
            os.flush();
            result = true;

        } catch (FileNotFoundException e) {
            Log.e("SoLoader", e.toString());
            result = false;
        } catch (IOException e) {
            Log.e("SoLoader", e.toString());
            result = false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
                result = false;
            }
        }

        return result;
    }

    public static boolean isX86Device() {
        // Checks both the primary and the secondary ABI, ignoring case.
        if ("x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2))
            return true;
        return false;
    }

    public static boolean hasNeonSupport() {
        try {
            // Returns false when /proc/cpuinfo cannot be read or has no line starting with
            // "features".
            FileInputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(ir);
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    line = line.trim().toLowerCase();
                    if (line.startsWith("features")) {
                        // The line was trimmed and lowercased first. A line like "features : half
                        // thumb vfp neon" yields the token "neon" and returns true. "asimd" must
                        // match a whole token, while "neon" may appear inside one.
                        String[] arr = line.split(" ");
                        for (String s : arr) {
                            if (s.contains("neon") || "asimd".equals(s)) {
                                return true;
                            }
                        }
                        // only the first features line is checked
                        break;
                    }
                }
            } finally {
                br.close();
                ir.close();
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    class PrefixFileFilter implements FileFilter {
        String prefix = "";

        public PrefixFileFilter(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File file) {
            // The match is a plain prefix, so "libfoo" also matches "libfoobar.so" and
            // deleteMatchingFiles removes that too.
            return file.getName().startsWith(prefix);
        }
    }
}
