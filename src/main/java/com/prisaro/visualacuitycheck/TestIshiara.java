package com.prisaro.visualacuitycheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the plates one at a time and records one spoken number per plate through the speech
 * recognizer. When the last plate is answered, it passes three tallies to RisultatoIshiara.
 */
public class TestIshiara extends Activity {
	
	/**
	 * Holds the plates in display order. It is filled once in onCreate, read by index in
	 * onActivityResult and read in order by EndTest.
	 */
	ArrayList <ImmaginiIshiara>arr_ishiara;
	ImageView img;
	int indice_img;
	/**
	 * Number of plates, so the last valid index is last_img - 1.
	 */
	int last_img;
	/**
	 * The three counters are only incremented in EndTest, which runs once before the activity
	 * finishes.
	 */
	int indice_immagini,cont_ok=0,cont_rv=0,cont_all=0,flag_test_ishiara;
	boolean servizioRiconoscimentoPresente;
	
	
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd mInterstitialAd;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_ishiara_daltonismo);
		
		//Evita che lo schermo si vada in stop durante il test
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		arr_ishiara=new ArrayList<ImmaginiIshiara>();
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adViewTestIshiara);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		Intent intent=getIntent();
		// The extra must be present. Only 0 (21 plates) or 1 (7 plates) fills the list; any other
		// value leaves it empty and the get for the first plate below throws.
		int flag_test_ishiara=intent.getExtras().getInt("flag_test_ishiara");
		
		if(flag_test_ishiara==0)
		{
			// EndTest compares the answer with the first number via get_n_corretto and with the
			// second via get_n_rossoverde. Here 12 scores as correct either way, while on the next
			// plate 8 is correct and 3 counts as red-green.
			arr_ishiara.add(new ImmaginiIshiara(12,12,R.drawable.i12));
			arr_ishiara.add(new ImmaginiIshiara(8,3,R.drawable.i8));
			arr_ishiara.add(new ImmaginiIshiara(6,5,R.drawable.i6));
			arr_ishiara.add(new ImmaginiIshiara(29,70,R.drawable.i29));
			arr_ishiara.add(new ImmaginiIshiara(57,35,R.drawable.i57));
			arr_ishiara.add(new ImmaginiIshiara(5,2,R.drawable.i5));			
			arr_ishiara.add(new ImmaginiIshiara(3,5,R.drawable.i3));
			arr_ishiara.add(new ImmaginiIshiara(15,17,R.drawable.i15));
			arr_ishiara.add(new ImmaginiIshiara(74,21,R.drawable.i74));
			// A second value of 0 leaves only the first number as a match, so any other answer
			// adds to cont_all.
			arr_ishiara.add(new ImmaginiIshiara(2,0,R.drawable.i2));
			arr_ishiara.add(new ImmaginiIshiara(6,0,R.drawable.i6));
			arr_ishiara.add(new ImmaginiIshiara(97,0,R.drawable.i97));
			arr_ishiara.add(new ImmaginiIshiara(45,0,R.drawable.i45));
			arr_ishiara.add(new ImmaginiIshiara(5,0,R.drawable.i5));
			arr_ishiara.add(new ImmaginiIshiara(7,0,R.drawable.i7));
			arr_ishiara.add(new ImmaginiIshiara(16,0,R.drawable.i16));
			arr_ishiara.add(new ImmaginiIshiara(73,0,R.drawable.i73));
			// A first value of 0 sends these plates to the neutral branch of EndTest: saying the
			// second number counts as red-green, anything else as correct.
			arr_ishiara.add(new ImmaginiIshiara(0,5,R.drawable.i9_18));
			arr_ishiara.add(new ImmaginiIshiara(0,2,R.drawable.i9_19));
			arr_ishiara.add(new ImmaginiIshiara(0,45,R.drawable.i9_20));
			arr_ishiara.add(new ImmaginiIshiara(0,73,R.drawable.i9_21));
		}
		else if(flag_test_ishiara==1)
		{
			arr_ishiara.add(new ImmaginiIshiara(12,12,R.drawable.i12));
			arr_ishiara.add(new ImmaginiIshiara(8,3,R.drawable.i8));
			arr_ishiara.add(new ImmaginiIshiara(6,5,R.drawable.i6));
			arr_ishiara.add(new ImmaginiIshiara(2,0,R.drawable.i2));
			arr_ishiara.add(new ImmaginiIshiara(97,0,R.drawable.i97));
			arr_ishiara.add(new ImmaginiIshiara(0,5,R.drawable.i9_18));
			arr_ishiara.add(new ImmaginiIshiara(0,2,R.drawable.i9_19));
		}
		last_img = arr_ishiara.size();
		
		img = (ImageView) findViewById(R.id.imageIshiara);
		ImageButton button_start = (ImageButton) findViewById(R.id.imageButtonMicrofono);
		// The test starts from the first plate.
		indice_immagini=0;
		img.setImageResource(arr_ishiara.get(indice_immagini).getimg());

		// Controllo se il servizio di riconoscimento vocale è disponibile sul device
        PackageManager pm = getPackageManager();
        Intent intentRiconoscimentoVocale = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> activities = pm.queryIntentActivities(intentRiconoscimentoVocale, 0);
        // Only this flag is affected. The button below still launches the recognizer, and with no
        // handler the resulting ActivityNotFoundException goes to the catch, which only logs it.
        if (activities.size() == 0)
        {
            servizioRiconoscimentoPresente = false;
        }
		
		//DETECTION DATA
		button_start.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) {

            try{
            	 // Recognition is started only when a network is active; without one the test
            	 // cannot go on.
            	 if(isConnected()){ // Controllo se il dispositivo è connesso ad Internet
		             Intent intentRiconoscimentoVocale = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		             intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);//Scegliere il tipo di discorso
		             // Up to five ranked guesses come back, and onActivityResult keeps the first
		             // one that parses as an int.
		             intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);//Stabilisco il numero massimo di risultati da avere dal riconoscimento vocale
		             intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 1000);//Stabilisco la durata da avere affinchè il Servizio di riconoscimento vocale generi un errore dal nessun input vocale
		             intentRiconoscimentoVocale.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.CosaVedi));//Stabilisco il messaggio da visualizzare nella pagina di riconoscimento vocale
		             // onActivityResult does not check the request code, so any returned result is
		             // applied to the current plate.
		             startActivityForResult(intentRiconoscimentoVocale, 0);//Lancio l'activity a pagina di riconoscimento vocale
            	}
            	 else{
            		 AlertDialog.Builder builder = new AlertDialog.Builder(TestIshiara.this);
            			builder.setTitle(getResources().getString(R.string.NoReteTitolo));
            	    	builder.setMessage(R.string.NoRete);
            	    	// The dialog cannot be cancelled, so OK is the only way out. OK leaves the
            	    	// test for MenuTest and drops the answers given so far.
            	    	builder.setCancelable(false);
            	    	builder.setPositiveButton(R.string.OK,
            	    	    new DialogInterface.OnClickListener() {
            	    	         public void onClick(DialogInterface dialog, int id) {
            	    	        	Intent openPageMain = new Intent(TestIshiara.this, MenuTest.class);
            				 		startActivity(openPageMain); 
            				 		finish();
            	    	         }
            	    	    });
            	    	AlertDialog alertDialog = builder.create();
            	    	alertDialog.show();
            	 }
             
            }
            catch (Exception  e)
            {
            	System.out.println(e.getMessage());	
           		Log.d("Eccezione=", e.getMessage());
             }
            
        }
         });
        
	} //TERMINA IL CREATE
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.activity_main, menu);
	        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	        boolean result=true;
	        switch (item.getItemId()) 
	        {
	        
	        case R.id.link_app:
	        	try{
	        		Intent intent = new Intent(Intent.ACTION_VIEW);
	        		intent.setData(Uri.parse("market://search?q=exampledev&c=apps"));
	        		startActivity(intent);        		
	            } catch (Exception  e)
	            	{
	            	System.out.println(e.getMessage());	
	           		Log.d("Eccezione=", e.getMessage());
	            	}	        	
	            	result=true;
	            	break;
	            default:
	            	result = super.onOptionsItemSelected(item);
		    }
	    return result;
	}
	
    @Override
    public void onStart() {	      
	    super.onStart();
    }
    @Override
    public void onPause() {	      
    	super.onPause();
    }
	
    /**
     * Controlla se il device è connesso ad una rete dati
     * @return	true se Wi-Fi o rete dati disponibile
     * 			false altrimenti
     */
    public boolean isConnected(){
         ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();

         // getActiveNetworkInfo returns null when no network is active, so the null check has to
         // come first.
         if (net!=null && net.isAvailable() && net.isConnected()) {
             return true;
         } else {
             return false;
         }
    }
    
    /**
     * Metodo che controlla se la stringa passata è un numero o no
     */
    public static boolean isInteger( String input )
    {
       // True only when Integer.parseInt succeeds: "12" passes, while "twelve", "3.5" and
       // "3000000000" (beyond int range) do not.
       boolean flag=true;
       try
       {
          Integer.parseInt( input );       
       }
       catch( NumberFormatException e )
       {     
         flag=false;
       }
       return flag;
    }
    
    /**
     * Metodo che gestisce la risposta del riconoscimento vocale
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK records an answer. The error codes below just show a toast, and a
		// cancelled recognition matches no branch; in every case but RESULT_OK the plate stays
		// unchanged.
		if( resultCode == RESULT_OK )
		{
			// Candidates arrive best first and only the first integer one is used. If none parse,
			// nothing is stored and the same plate stays up for another try.
			ArrayList<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);	
			if(!textMatchList.isEmpty())
			{
				for (Iterator<String> iter_al = textMatchList.iterator(); iter_al.hasNext(); ) 
				{
					String r = iter_al.next().toString();		
					if(isInteger(r))
					{
						// The answer is stored on the current plate before the index moves on.
						arr_ishiara.get(indice_immagini).setrisposta(Integer.parseInt(r));
				        /// GESTIONE TOAST 
				        LayoutInflater inflater = getLayoutInflater();
				        View layout = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_layout_root));
				        TextView text = (TextView) layout.findViewById(R.id.textViewToast);
				        text.setText(r);
				        Toast toast = new Toast(getApplicationContext());
				        toast.setGravity(Gravity.CENTER, 0, 0);
				        toast.setDuration(Toast.LENGTH_LONG);
				        toast.setView(layout);
				        toast.show();
				        /// FINE GESTIONE TOAST 
		
				        if(indice_immagini != (last_img-1)){
				        	indice_immagini++;
				        	img.setImageResource(arr_ishiara.get(indice_immagini).getimg());
				        }
						else // Se ha raggiunto l'ultima immagine, vede i risultati del Test
							EndTest(); 
							
						break;
					}
				}
			}
		}
		else if (resultCode==RecognizerIntent.RESULT_AUDIO_ERROR)
		{
			Toast toast = Toast.makeText(this, "Audio Error", Toast.LENGTH_SHORT);
            toast.show();
		}
		else if (resultCode==RecognizerIntent.RESULT_CLIENT_ERROR)
		{
			Toast toast = Toast.makeText(this, "Client Error", Toast.LENGTH_SHORT);
            toast.show();
		}
		else if (resultCode==RecognizerIntent.RESULT_NETWORK_ERROR)
		{
			Toast toast = Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT);
            toast.show();
		}
		else if (resultCode==RecognizerIntent.RESULT_NO_MATCH)
		{
			Toast toast = Toast.makeText(this, "NO MATCH Error", Toast.LENGTH_SHORT);
            toast.show();
		}
		else if (resultCode==RecognizerIntent.RESULT_SERVER_ERROR)
		{
			Toast toast = Toast.makeText(this, "RESULT Server Error", Toast.LENGTH_SHORT);
            toast.show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    /**
     * Stampa i dati del test
     */
    private void EndTest(){
    	// An exact match of the first number counts as correct. For plate (29,70), 29 adds to
    	// cont_ok, 70 to cont_rv, and 45 to cont_all.
    	Iterator<ImmaginiIshiara> iter_img=arr_ishiara.iterator();
		while (iter_img.hasNext()) 
		{
			ImmaginiIshiara obj_ishiara=iter_img.next();			
			int r=obj_ishiara.getrisposta();
			// A stored 0 is replaced so it can never equal a 0 expected value, which means a
			// spoken 0 is never an exact match.
			if(r==0)
				r=999999;
			if(r == obj_ishiara.get_n_corretto()){ //Risposta corretto
				cont_ok++;
			}
			else if(obj_ishiara.get_n_corretto() == 0) //Per i cerchi neutrali
			{
				// On neutral plates only the second number counts as red-green; every other answer
				// counts as correct.
				if(r == obj_ishiara.get_n_rossoverde())
					cont_rv++;
				else
					cont_ok++;
			}
			else if(r == obj_ishiara.get_n_rossoverde() && obj_ishiara.get_n_rossoverde()!=0) //Daltonismo Rosso-Verde
				cont_rv++;
			else
			{
				// An answer matching neither number counts toward the overall tally alone.
				cont_all++;
			}
			
		}	
		
		// RisultatoIshiara receives the three counts under these keys. Finishing afterwards keeps
		// this plate sequence off the back stack.
		Intent openPageRisultato = new Intent(TestIshiara.this, RisultatoIshiara.class);
		openPageRisultato.putExtra("cont_ok", cont_ok);
		openPageRisultato.putExtra("cont_rv", cont_rv);
		openPageRisultato.putExtra("cont_all", cont_all);
		startActivity(openPageRisultato); 
		finish();
    }
    
    /**
     * Quando si chiude l'Activity, mostra pubblicità (Abbiamo utilizzato anche Interstitial Ad)
     * 
     */
    @Override
    protected void onDestroy() {
    	// The interstitial is requested only when the activity finishes, not when it is only
    	// recreated, as on rotation. It is built on the application, since this activity is gone,
    	// and onAdLoaded shows it whenever loading completes.
    	super.onDestroy();
    	if (!isFinishing())
    		return;
    	
   	 	// Create an ad.
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(AD_UNIT_ID);

       // Create ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Begin loading your interstitial.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
        mInterstitialAd.loadAd(adRequestBuilder.build());
    
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the test without scoring, and the answers given so far are discarded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
