/*
 * Parses the delimited text files unpacked under AppContent into model lists. Each instance is
 * bound to one file name at construction. Its readers skip one or two header lines, split each row
 * on commas or pipes, and build Article, CatalogItem, Location, Page, Slide or Tile objects from
 * fixed column positions. I/O failures are printed and yield whatever was parsed so far, often an
 * empty list. readFavouriteArticles rebinds filePath and joins articles with the favourites file;
 * readInstitutions can also reset a stored preference key.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.teltavik.internationalstudent.Article;
import com.teltavik.internationalstudent.MyApplication;
import com.teltavik.internationalstudent.SplashScreenActivity;
import com.teltavik.internationalstudent.Slide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public class ContentReader{

    /**
     * filePath is public and mutable. readFavouriteArticles overwrites it, so later calls on the
     * same instance read articles.txt.
     */
    public String filePath;
    public String contentDir;
    public String fileName;

    public ContentReader(String fileName){
        this.fileName = fileName;
        // The value of SplashScreenActivity.packageName is read once here and embedded in both
        // paths.
        this.filePath = Environment.getDataDirectory().getPath()+"/data/"+SplashScreenActivity.packageName+"/AppContent/"+fileName;
        this.contentDir = Environment.getDataDirectory().getPath()+"/data/"+SplashScreenActivity.packageName+"/AppContent";
    }

    /**
     * Reads one numeric id per line from favourites.txt, which sits beside the AppContent folder,
     * not inside it. A missing file gives an empty list. A non-numeric line throws
     * NumberFormatException out of the method, because only IOExceptions are caught.
     */
    public static ArrayList<Double> readFavourites() {
        ArrayList<Double> aList = new ArrayList<>();

        try (Reader reader = new FileReader(Environment.getDataDirectory().getPath()+"/data/"+SplashScreenActivity.packageName+"/favourites.txt")) {
            BufferedReader CSVFile = new BufferedReader(reader);
            String line = "";
            try {
                while ((line = CSVFile.readLine()) != null) {
                    System.out.println("Favourite Line (txt): "+line);
                    aList.add(Double.parseDouble( line ));
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }

    public ArrayList<Article> readTopicsCsv() {
        Boolean firstLine = true;
        ArrayList<Article> aList = new ArrayList<>();

        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;
            int counter = 0;
            try {
                while ((singleRow = CSVFile.readLine()) != null) {
                    if(!firstLine) {
                        // String.split drops trailing empty fields, and a comma inside a field
                        // shifts every later column.
                        String[] row = singleRow.split("\\,");
                        // The column-0 value is divided by 10 before being passed, so 35 becomes
                        // 3.5. counter numbers only the data rows, 0, 1, 2 and so on, in file
                        // order.
                        aList.add(new Article(counter, Double.parseDouble( row[0] ) / 10, row[1], row[2]));

                        counter++;
                    }
                    firstLine = false;
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }

    public ArrayList<Article> readArticles() {
        Boolean firstLine = true;
        ArrayList<Article> aList = new ArrayList<>();

        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;
            int counter = 0;
            try {
                while ((singleRow = CSVFile.readLine()) != null) {
                    if(!firstLine) {
                        String article[] = singleRow.split("\\|");
                        // Rows are pipe-separated. Column 0 is parsed as a double without scaling,
                        // column 1 is the topic number used by readArticlesByTopic, and columns 2
                        // and 3 are passed through.
                        aList.add(new Article(counter, Double.parseDouble( article[0] ), article[2], article[3]));

                        counter++;
                    }
                    firstLine = false;
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }

    public ArrayList<CatalogItem> readCatalog() {
        ArrayList<CatalogItem> aList = new ArrayList<>();

        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;
            int counter = 0;
            try {
                while ((singleRow = CSVFile.readLine()) != null) {
                    // the first two lines are skipped
                    if(counter > 1) {
                        String[] row = singleRow.split("\\,");
                        // Column 0 minus 2 is passed, so 5 becomes 3. Columns are passed in the
                        // order 1, 2, 5, 3, and column 4 is unused.
                        aList.add(new CatalogItem( Integer.parseInt( row[0])-2,row[1], row[2], row[5], row[3]));
                    }
                    counter ++;
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (IOException e) {
            // FileNotFoundException is an IOException, so a missing file and a failed read both
            // land here.
            System.out.println("CSV file NOT FOUND: "+e);
        }
        return aList;
    }

    public ArrayList<Article> readFavouriteArticles() {

        // This rebinds the instance to articles.txt whatever its constructor file name was, then
        // reuses readArticles.
        filePath = Environment.getDataDirectory().getPath()+"/data/"+SplashScreenActivity.packageName+"/AppContent/articles.txt";
        ArrayList<Article> aList = readArticles();
        ArrayList<Double> favList = readFavourites();
        ArrayList<Article> outList = new ArrayList<>();
        System.out.println("Number of favourite Ids: "+favList.size());
        System.out.println("Number of topics: "+aList.size());

        // Each article is checked against every favourite id with Double.compare, which is exact,
        // so 3.5 matches only 3.5. A favourite listed twice adds its article twice. The output
        // follows the order of articles.txt, not the order of favourites.
        for (Article item : aList) {
            Double topicIdentifier = item.id;

            for (Double favId : favList) {
                if( Double.compare(topicIdentifier, favId) == 0 ){
                    outList.add(item);
                }
            }


        }

        // An empty result is replaced by one placeholder Article, so this method does not return
        // an empty list.
        if(outList.size() == 0) {
            outList.add(new Article(0, 0.0, "No Favourites", ""));
        }

        return outList;
    }

    public ArrayList<Location> readInstitutions() {

        Context context = MyApplication.getAppContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 is both the default when no key is stored and the value written on reset.
        Integer localKey = prefs.getInt("Custom Local Key", 0);

        Boolean cleanLocal = false;
        Boolean firstLine = true;
        ArrayList<Location> aList = new ArrayList<>();

        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;

            try {
                while ((singleRow = CSVFile.readLine()) != null) {

                    if(!firstLine) {
                        String[] row = singleRow.split("\\|");

                        Integer id = Integer.parseInt( row[0] );
                        String title = row[1];
                        String instImageName = row[5];
                        String instTitle = row[6];
                        String active = row[7];
                        System.out.println("NOTE: Active = " + active);

                        Boolean activeState = true;
                        // Only the exact string "N" marks a row retired; "n" or any other value
                        // counts as active. Retired rows are left out of the returned list.
                        if(active.equals("N")){
                            activeState = false;
                            // a retired institution that is stored locally gets reset

                            if(id.equals(localKey)){
                                cleanLocal = true;
                            }
                        }

                        if (activeState){
                            Location location = new Location(id,title,instImageName,instTitle,activeState);
                            aList.add(location);
                            System.out.println("Adding: "+location.enabled);
                        }



                    }
                    firstLine = false;
                }
                // The reset runs after the whole file has been read, and only if no IOException
                // stopped the loop. apply() writes asynchronously.
                if(cleanLocal){
                    System.out.println("[APP] Retired Institution with identifier: " + localKey);
                    prefs.edit().putInt("Custom Local Key", 0).apply();
                }


            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }

    public ArrayList<Page> readPages() {
        String contentDir = Environment.getDataDirectory().getPath()+"/data/"+SplashScreenActivity.packageName+"/AppContent";
        // These locals are rebuilt from fileName, so a rebinding of the filePath field by
        // readFavouriteArticles does not affect this method.
        String filePath = Environment.getDataDirectory().getPath()+"/data/"+SplashScreenActivity.packageName+"/AppContent/"+fileName;
        Boolean firstLine = true;
        System.out.println("AppInfo: Reading File: "+filePath);
        ArrayList<Page> aList = new ArrayList<>();

        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;
            try {
                while ((singleRow = CSVFile.readLine()) != null) {
                    if(!firstLine) {
                        String[] row = singleRow.split("\\|");
                        System.out.println("Row"+row);
                        // Literal <br> tags in column 2 become newlines. Column 3 is turned into a
                        // path under the content folder, and column 4 is passed unchanged.
                        String body = row[2].replaceAll("<br>","\n");
                        aList.add(new Page(row[1],body,row[4],contentDir+"/"+row[3]));

                    }
                    firstLine = false;
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }

    public ArrayList<Slide> readSliders() {
        Boolean firstLine = true;
        ArrayList<Slide> aList = new ArrayList<>();
        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;

            try {
                while ((singleRow = CSVFile.readLine()) != null) {
                    if(!firstLine) {


                        String[] sliderData = singleRow.split("\\|");

                        String title = sliderData[1];
                        String subtitle = sliderData[2];
                        String image = sliderData[3];
                        String primaryButtonText = sliderData[4];
                        // Column 5 is skipped. A row with fewer than nine fields throws
                        // ArrayIndexOutOfBoundsException, which none of these catch blocks
                        // handles.
                        String secondaryButtonText = sliderData[6];
                        String secondaryURI = sliderData[7];
                        String textColor = sliderData[8];

                        String imagePath = contentDir+"/Sliders/"+image;
                        File tempFile = new File(imagePath);
                        // A missing image file gets the Sliders placeholder.png path instead,
                        // while the original file name is still passed as image.
                        if (!tempFile.exists()) {
                            imagePath = contentDir+"/Sliders/placeholder.png";
                        }



                        Slide slide = new Slide(title,subtitle,secondaryButtonText,primaryButtonText,image,imagePath,secondaryURI,textColor);
                        aList.add(slide);

                    }
                    firstLine = false;
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }



        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }

    public ArrayList<Tile> readHeaders() {
        ArrayList<Tile> aList = new ArrayList<>();

        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;
            int counter = 0;
            try {
                while ((singleRow = CSVFile.readLine()) != null) {
                    // the first two lines are skipped
                    if(counter > 1) {
                        String[] row = singleRow.split("\\,");
                        // Column 0 is ignored; columns 1 to 5 go to the Tile in order.
                        aList.add(new Tile(row[1], row[2], row[3], row[4], row[5]));
                    }
                    counter ++;
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }

    public ArrayList<Article> readArticlesByTopic(int topic) {
        Boolean firstLine = true;
        ArrayList<Article> aList = new ArrayList<>();

        try (Reader reader = new FileReader(filePath)){
            BufferedReader CSVFile = new BufferedReader(reader);
            String singleRow;
            int counter = 0;
            try {
                while ((singleRow = CSVFile.readLine()) != null) {
                    if(!firstLine) {
                        String article[] = singleRow.split("\\|");

                        // Rows of other topics are skipped without advancing counter, so positions
                        // count only matches. For example, matches on data rows 4 and 9 get 0 and
                        // 1.
                        int topicId = Integer.parseInt( article[1] );
                        if(topicId == topic){
                            aList.add(new Article(counter, Double.parseDouble( article[0] ), article[2], article[3]));

                            counter++;
                        }



                    }
                    firstLine = false;
                }
            } catch (IOException e) {
                System.out.println("Error in reading CSV file: "+e);
            }

        } catch (FileNotFoundException e) {
            System.out.println("CSV file NOT FOUND: "+e);
        } catch (IOException e) {
            System.out.println("Unknown exception: "+e);
        }
        return aList;
    }
}
