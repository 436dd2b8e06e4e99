package com.obmebex.grawroclaw.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.obmebex.grawroclaw.dbmodel.Material;
import com.thefinestartist.utils.content.Ctx;
import com.thefinestartist.utils.ui.DisplayUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.RandomStringUtils;

public class MaterialsHelper {


  /**
   * Copies the picked image into materials as a .jpg, makes a thumbnail beside it, and saves a
   * photo Material that points at the copy.
   */
  public static Material createNewImageMaterial(Uri uri, String name, String description) {
    String destFileName = copyFileFromUriToMaterials(uri, "jpg");

    // the copy is the app's own file, removed with the material
    return createNewImageMaterial(
        createImageThumbinalFromFile(destFileName),
        "file://" + destFileName,
        name,
        description,
        false
    );
  }

  private static String copyFileFromUriToMaterials(Uri uri, String fileExtension) {
    String currentDateTime = DateTimeHelper.getFileFormatDate(new Date());
    // Example: 8 random characters such as "aB3dE9xZ", the formatted date and "jpg" give
    // "aB3dE9xZ_<date>.jpg". Because of the random prefix, two copies made at the same moment
    // still get different names.
    String fileName = String.format("%s_%s.%s", RandomStringUtils.randomAlphanumeric(8), currentDateTime, fileExtension);
    String fullFileName = getAppFileDir() + fileName;

    try (InputStream in = Ctx.getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(fullFileName)) {
      byte[] buf = new byte[16384];
      int len;
      // Copies in 16 KB chunks until read returns -1; try-with-resources closes both streams.
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
      out.flush();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return fullFileName;
  }

  public static Material createNewImageMaterial(
      String fileName,
      String name,
      String description
  ) {
    return createNewImageMaterial(
        createImageThumbinalFromFile(fileName),
        "file://" + fileName,
        name,
        description,
        false
    );
  }

  /**
   * Shared builder for photo materials. isIncoming picks the coming value that removeMaterial
   * checks; every public caller here passes false.
   */
  private static Material createNewImageMaterial(
      String thumbinalFileName,
      String fileName,
      String name,
      String description,
      boolean isIncoming
  ) {
    Material material = new Material();
    material.name = name;
    material.description = description;
    material.filename = fileName;
    material.thumbinalFilename = thumbinalFileName;
    material.createdDate = System.currentTimeMillis();
    material.type = Material.MATERIAL_PHOTO;
    if (isIncoming) {
      material.coming = Material.COMMING_OUTSIDE;
    } else {
      material.coming = Material.COMMING_MAXXX;
    }

    // Save failures are swallowed, so the returned Material may not be persisted.
    try {
      material.save();
    } catch (Exception e) {
      // save errors are ignored
    }

    return material;
  }

  public static String createImageThumbinalFromFile(String fileName) {
    // Example: "/x/materials/abc.jpg" becomes "/x/materials/abc.min". The file holds JPEG data
    // despite its extension.
    String outFileName = FilenameUtils.removeExtension(fileName) + ".min";
    // Thumbnails are half the screen width with height at 80% of that; a 1080 px screen gives 540
    // x 432.
    int thumbinalWidth = DisplayUtil.getWidth() / 2;
    int thumbinalHeight = (int) (thumbinalWidth * 0.8);
    try {
      Bitmap bitmap = BitmapFactory.decodeFile(fileName);
      bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbinalWidth, thumbinalHeight);
      saveBitmapToFile(outFileName, bitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "file://" + outFileName;
  }

  public static String createImageThumbinalFromContent(Uri uri) {
    File dir = Ctx.getApplicationContext().getExternalFilesDir(null);
    File outDir = new File(dir, "materials");
    outDir.mkdirs();

    // The output takes its base name from the source's real path but is always placed in
    // materials.
    String inputFileName = FilesHelper.getRealPathFromURI(uri);
    String outputFileName = new File(outDir, FilenameUtils.getBaseName(inputFileName)).getAbsolutePath() + ".min";


    int thumbinalWidth = DisplayUtil.getWidth() / 2;
    int thumbinalHeight = (int) (thumbinalWidth * 0.8);

    Bitmap bitmap = null;

    try {
      // Glide's get() blocks until the bitmap is decoded at thumbnail size, so this method belongs
      // off the main thread.
      bitmap = Glide.with(Ctx.getApplicationContext())
          .load(uri)
          .asBitmap()
          .into(thumbinalWidth, thumbinalHeight)
          .get();

      saveBitmapToFile(outputFileName, bitmap);
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }

    return "file://" + outputFileName;

  }

  public static String getAppFileDir() {
    File dir = Ctx.getApplicationContext().getExternalFilesDir(null);
    File outDir = new File(dir, "materials");
    outDir.mkdirs();

    // The trailing slash lets callers append a bare file name, as copyFileFromUriToMaterials does.
    return outDir.getAbsolutePath() + "/";
  }

  public static File createImageFile() throws IOException {
    String currentDateTime = DateTimeHelper.getFileFormatDate(new Date());
    String fileName = String.format("%s_%s.%s", RandomStringUtils.randomAlphanumeric(8), currentDateTime, "jpg");

    File dir = Ctx.getApplicationContext().getExternalFilesDir(null);
    File outDir = new File(dir, "materials");
    outDir.mkdirs();

    File imageFile = new File(outDir, fileName);
    // Creates an empty file, named by the same random-plus-date scheme, for the caller to write
    // into.
    imageFile.createNewFile();
    return imageFile;

  }

  public static File createVideoFile() throws IOException {
    String currentDateTime = DateTimeHelper.getFileFormatDate(new Date());
    String fileName = String.format("%s_%s.%s", RandomStringUtils.randomAlphanumeric(8), currentDateTime, "mp4");

    File dir = Ctx.getApplicationContext().getExternalFilesDir(null);
    File outDir = new File(dir, "materials");
    outDir.mkdirs();

    File videoFile = new File(outDir, fileName);
    videoFile.createNewFile();
    return videoFile;

  }

  private static void saveBitmapToFile(String fileName, Bitmap bitmap) {
    try (FileOutputStream out = new FileOutputStream(fileName)) {
      // Always writes JPEG at quality 100. Write errors are logged, not thrown.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void removeMaterial(Material material) {
    // audio materials have no thumbnail
    if (material.type != Material.MATERIAL_RECORD) {
      String thumbinalFile = material.thumbinalFilename;
      thumbinalFile = thumbinalFile.replace("file://", "").trim();
      File thumbinalFileToRemove = new File(thumbinalFile);
      thumbinalFileToRemove.delete();
    }
    // Only app-owned files are deleted; an incoming material keeps its file. The database row is
    // deleted in every case.
    if (material.coming == Material.COMMING_MAXXX) {
      String file = material.filename;
      file = file.replace("file://", "").trim();
      File fileToRemove = new File(file);
      fileToRemove.delete();
    }
    material.delete();
  }

  /**
   * Audio materials get no thumbnail and keep the path exactly as passed. Unlike the photo and
   * video builders, exceptions from save reach the caller here.
   */
  public static Material createNewAudioMaterial(String fileName, String name, String description) {
    Material material = new Material();
    material.name = name;
    material.description = description;
    material.filename = fileName;
    material.createdDate = System.currentTimeMillis();
    material.type = Material.MATERIAL_RECORD;
    material.coming = Material.COMMING_MAXXX;

    material.save();

    return material;
  }

  public static Material createNewVideoMaterial(String fileName, String name, String description) {
    return createNewVideoMaterial(
        createVideoThumbinalFromFile(fileName),
        "file://" + fileName,
        name,
        description,
        false
    );
  }

  public static Material createNewVideoMaterial(Uri uri, String name, String description) {
    String destFileName = copyFileFromUriToMaterials(uri, "mp4");

    // the copy is the app's own file, removed with the material
    return createNewVideoMaterial(
        createVideoThumbinalFromFile(destFileName),
        "file://" + destFileName,
        name,
        description,
        false
    );
  }

  public static String createVideoThumbinalFromFile(String fileName) {
    String outFileName = FilenameUtils.removeExtension(fileName) + ".min";

    // Takes a MINI_KIND frame from the video and saves it as a ".min" file beside the video, as is
    // done for images.
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Images.Thumbnails.MINI_KIND);
    saveBitmapToFile(outFileName, bitmap);

    return "file://" + outFileName;
  }

  /**
   * Same as the photo builder except that it sets the movie type.
   */
  private static Material createNewVideoMaterial(
      String thumbinalFileName,
      String fileName,
      String name,
      String description,
      boolean isIncoming
  ) {
    Material material = new Material();
    material.name = name;
    material.description = description;
    material.filename = fileName;
    material.thumbinalFilename = thumbinalFileName;
    material.createdDate = System.currentTimeMillis();
    material.type = Material.MATERIAL_MOVIE;
    if (isIncoming) {
      material.coming = Material.COMMING_OUTSIDE;
    } else {
      material.coming = Material.COMMING_MAXXX;
    }



    try {
      material.save();
    } catch (Exception e) {
      // save errors are ignored
    }

    return material;
  }

  public static int getVideoLength(Uri videoUri) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource(Ctx.getApplicationContext(), videoUri);
    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    try {
      retriever.release();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // A missing duration counts as 0; otherwise the milliseconds are cut to whole seconds, so
    // "95500" gives 95.
    long timeInmillisec = null == time ? 0 : Long.parseLong( time );
    return (int) (timeInmillisec / 1000);
  }
}
