/*
 * Lists transit routes and lets the user narrow them by text. When searchType is 1 it shows the
 * short list of line names and reads its paired data with TransportUtils.readMetroRoutes; any
 * other value shows the long list of route numbers and uses TransportUtils.readRoutes. onCreate
 * builds two arrays, allRoutes (the names shown) and filteredRoutes (one TransportUtils entry per
 * name). It then binds a JsonStopAdapter and attaches listener objects that get this activity.
 * filterRoutes rebuilds both arrays from the full lists on each call and swaps them into the
 * adapter together. The rule that holds throughout is that position i in allRoutes and position i
 * in filteredRoutes describe the same route.
 */
package com.teltevo.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.util.ads.AdRequestFactory;
import app.ui.JsonStopAdapter;
import app.ui.RouteClearListener;
import app.ui.RoutesItemClickListener;
import app.ui.RouteSearchWatcher;
import app.ui.TransportUtils;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import org.json.JSONArray;

/**
 * One instance serves one list type for its whole life. searchType is set once in onCreate, and
 * filterRoutes reads it again to pick the same name list and the same TransportUtils source that
 * onCreate used.
 */
public class Routes extends AppCompatActivity
{
	
	/**
	 * Created in onCreate over the allRoutes array, and filterRoutes later replaces its stops
	 * array directly. It stays null if anything in the setup try throws before it is built. In
	 * that case every later filterRoutes call fails inside its own try and the screen keeps
	 * showing nothing.
	 */
	public JsonStopAdapter routeAdapter=null;
	
	/**
	 * A value of 1 selects the line-name list and readMetroRoutes. Any other value selects the
	 * route-number list and readRoutes, including the 0 that Bundle.getInt returns for a missing
	 * key. onCreate always overwrites this initial value.
	 */
	public int searchType=1;
	
	/**
	 * Bound to the layout's lv1 list. It receives the adapter and the row-tap listener, and only
	 * when the setup try reaches those lines.
	 */
	public ListView routeList;
	
	/**
	 * Starts as the full literal list of names. Each filterRoutes call replaces it with that
	 * call's matches, which are also the adapter's stops. Its index i always lines up with index i
	 * of filteredRoutes.
	 */
	public JSONArray allRoutes=null;
	
	/**
	 * Filled from TransportUtils and only read or replaced through the static accessors. It does not
	 * feed the adapter in this class.
	 */
	public JSONArray filteredRoutes=null;
	
	public EditText searchBox;
	
	public ImageView clearButton;
	public AdView adView;

	
	/**
	 * The order of steps matters here. The layout must be set before any findViewById. The three
	 * views are looked up before the try, so the listeners attached after it still work when list
	 * setup throws. The ad is requested last and outside the try, so a setup failure still shows
	 * the banner.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		                                                            
		setContentView(R.layout.activity_routes);	
	
		// A missing searchType key gives 0, which takes the else branch below and shows the
		// route-number list.
		searchType=this.getIntent().getExtras().getInt("searchType");	
			
		routeList=(ListView)findViewById(R.id.lv1);
		
		searchBox=(EditText)findViewById(R.id.et1);
		
		clearButton=(ImageView)findViewById(R.id.cross1);
				
		try
		{
			
			// Each branch fills the two arrays that must stay parallel: name i belongs with entry
			// i of the array TransportUtils returns. Reordering, adding or removing a name here
			// therefore needs the same change in that data and in the copy inside filterRoutes.
			// new JSONArray(String) declares the checked JSONException, which is one reason this
			// block sits in a try.
			if(searchType==1)
			{
				// Thirteen names. Repeated names, such as the two Blue Line, Pink Line and Green
				// Line entries, stay as separate rows, each paired with its own position in the
				// TransportUtils array.
				allRoutes=new JSONArray("["
						+ "\"Yellow Line\","
						+ "\"Red Line\","
						+ "\"Blue Line\","
						+ "\"Blue Line\","
						+ "\"Pink Line\","
						+ "\"Pink Line\","
						+ "\"Violet Line\","
						+ "\"Magenta Line\","
						+ "\"Airport Express Line\","
						+ "\"Green Line\","
						+ "\"Green Line\","
						+ "\"Rapid Metro\","
						+ "\"Aqua Line\""
				  		+ "]");
				
				// Must hold one entry per name above, in the same order. filterRoutes reads these
				// entries as strings by index.
				filteredRoutes=TransportUtils.readMetroRoutes(this);
				
				
			}
			else
			{
				// Some route numbers repeat here too, for example 73, 78, 85, 108 and 109, and
				// they stay separate rows for the same pairing reason. The list is not sorted (76
				// comes after 764). Its order has to match the paired data, so sorting only this
				// list would pair names with the wrong entries.
				allRoutes=new JSONArray("["
						+ "\"7\","
						+ "\"7LnkSTL\","
						+ "\"8\","
						+ "\"8A\","
						+ "\"17\","
						+ "\"19\","
						+ "\"19A\","
						+ "\"26\","
						+ "\"33\","
						+ "\"34\","
						+ "\"34A\","
						+ "\"39\","
						+ "\"47\","
						+ "\"61\","
						+ "\"70\","
						+ "\"73\","
						+ "\"73\","
						+ "\"78\","
						+ "\"78\","
						+ "\"82\","
						+ "\"85\","
						+ "\"85\","
						+ "\"85EXT\","
						+ "\"91\","
						+ "\"92\","
						+ "\"100\","
						+ "\"101\","
						+ "\"102\","
						+ "\"103\","
						+ "\"103EXT\","
						+ "\"104\","
						+ "\"105\","
						+ "\"106\","
						+ "\"106A\","
						+ "\"107\","
						+ "\"108\","
						+ "\"108\","
						+ "\"109\","
						+ "\"109\","
						+ "\"110\","
						+ "\"112\","
						+ "\"113\","
						+ "\"114\","
						+ "\"114A\","
						+ "\"115\","
						+ "\"116\","
						+ "\"118EXT\","
						+ "\"119\","
						+ "\"120\","
						+ "\"120A\","
						+ "\"123\","
						+ "\"124\","
						+ "\"125\","
						+ "\"127\","
						+ "\"128\","
						+ "\"129\","
						+ "\"131\","
						+ "\"133\","
						+ "\"134\","
						+ "\"135\","
						+ "\"136\","
						+ "\"137\","
						+ "\"138\","
						+ "\"142\","
						+ "\"143\","
						+ "\"144\","
						+ "\"146\","
						+ "\"147\","
						+ "\"148\","
						+ "\"149\","
						+ "\"154\","
						+ "\"157\","
						+ "\"159\","
						+ "\"161\","
						+ "\"162\","
						+ "\"164\","
						+ "\"165\","
						+ "\"166\","
						+ "\"169\","
						+ "\"170\","
						+ "\"171\","
						+ "\"172\","
						+ "\"173\","
						+ "\"174\","
						+ "\"174STL\","
						+ "\"175\","
						+ "\"177\","
						+ "\"179\","
						+ "\"180\","
						+ "\"181\","
						+ "\"182A\","
						+ "\"183\","
						+ "\"185\","
						+ "\"186\","
						+ "\"187\","
						+ "\"190\","
						+ "\"191\","
						+ "\"192\","
						+ "\"193\","
						+ "\"194\","
						+ "\"195\","
						+ "\"198\","
						+ "\"201\","
						+ "\"204\","
						+ "\"205\","
						+ "\"210\","
						+ "\"211\","
						+ "\"212\","
						+ "\"213\","
						+ "\"214\","
						+ "\"214A\","
						+ "\"218\","
						+ "\"219\","
						+ "\"221\","
						+ "\"227\","
						+ "\"231\","
						+ "\"234\","
						+ "\"234EXT\","
						+ "\"235\","
						+ "\"236\","
						+ "\"236EXT\","
						+ "\"241\","
						+ "\"246\","
						+ "\"248\","
						+ "\"253\","
						+ "\"254\","
						+ "\"255\","
						+ "\"258\","
						+ "\"259\","
						+ "\"260\","
						+ "\"261\","
						+ "\"262\","
						+ "\"263\","
						+ "\"266\","
						+ "\"270\","
						+ "\"271\","
						+ "\"272\","
						+ "\"280\","
						+ "\"281\","
						+ "\"300\","
						+ "\"301\","
						+ "\"301A\","
						+ "\"306\","
						+ "\"307\","
						+ "\"308\","
						+ "\"309\","
						+ "\"310\","
						+ "\"312\","
						+ "\"313\","
						+ "\"317\","
						+ "\"319\","
						+ "\"320\","
						+ "\"323\","
						+ "\"326\","
						+ "\"327\","
						+ "\"331\","
						+ "\"333\","
						+ "\"335\","
						+ "\"336\","
						+ "\"340\","
						+ "\"341\","
						+ "\"344\","
						+ "\"347\","
						+ "\"347L\","
						+ "\"348\","
						+ "\"349\","
						+ "\"350\","
						+ "\"355\","
						+ "\"358\","
						+ "\"364\","
						+ "\"374\","
						+ "\"375\","
						+ "\"378\","
						+ "\"384\","
						+ "\"390\","
						+ "\"391\","
						+ "\"392EXT\","
						+ "\"393\","
						+ "\"398\","
						+ "\"400\","
						+ "\"402\","
						+ "\"403\","
						+ "\"404\","
						+ "\"404EXT\","
						+ "\"405\","
						+ "\"405A\","
						+ "\"408\","
						+ "\"409\","
						+ "\"410\","
						+ "\"411\","
						+ "\"412\","
						+ "\"413\","
						+ "\"414\","
						+ "\"414STL\","
						+ "\"415\","
						+ "\"416\","
						+ "\"418\","
						+ "\"419\","
						+ "\"419EXT\","
						+ "\"421\","
						+ "\"423\","
						+ "\"425\","
						+ "\"425L\","
						+ "\"425A\","
						+ "\"427\","
						+ "\"429\","
						+ "\"430\","
						+ "\"433\","
						+ "\"435\","
						+ "\"435L\","
						+ "\"436\","
						+ "\"438\","
						+ "\"440\","
						+ "\"442\","
						+ "\"443\","
						+ "\"445\","
						+ "\"447\","
						+ "\"448\","
						+ "\"449\","
						+ "\"450\","
						+ "\"451\","
						+ "\"453\","
						+ "\"454\","
						+ "\"455\","
						+ "\"457\","
						+ "\"458\","
						+ "\"460\","
						+ "\"460A\","
						+ "\"460CL\","
						+ "\"463\","
						+ "\"463EXT\","
						+ "\"465\","
						+ "\"469\","
						+ "\"473\","
						+ "\"473EXT\","
						+ "\"474\","
						+ "\"479\","
						+ "\"480\","
						+ "\"490\","
						+ "\"491\","
						+ "\"492\","
						+ "\"493\","
						+ "\"500\","
						+ "\"501\","
						+ "\"502\","
						+ "\"503\","
						+ "\"505\","
						+ "\"506\","
						+ "\"507\","
						+ "\"507A\","
						+ "\"508\","
						+ "\"509\","
						+ "\"511\","
						+ "\"511EXT\","
						+ "\"512\","
						+ "\"516\","
						+ "\"517\","
						+ "\"519\","
						+ "\"520\","
						+ "\"521\","
						+ "\"522\","
						+ "\"522EXT\","
						+ "\"522ASPL\","
						+ "\"522A\","
						+ "\"523\","
						+ "\"525\","
						+ "\"525EXT\","
						+ "\"529\","
						+ "\"529EXT\","
						+ "\"533\","
						+ "\"534\","
						+ "\"536\","
						+ "\"539\","
						+ "\"540\","
						+ "\"542\","
						+ "\"543\","
						+ "\"543EXT\","
						+ "\"544\","
						+ "\"545\","
						+ "\"548\","
						+ "\"558\","
						+ "\"567\","
						+ "\"568\","
						+ "\"569\","
						+ "\"569EXT\","
						+ "\"578\","
						+ "\"580\","
						+ "\"581\","
						+ "\"588\","
						+ "\"590\","
						+ "\"601\","
						+ "\"604\","
						+ "\"605\","
						+ "\"610\","
						+ "\"611\","
						+ "\"611EXT\","
						+ "\"615\","
						+ "\"620\","
						+ "\"621\","
						+ "\"622\","
						+ "\"623\","
						+ "\"629\","
						+ "\"630\","
						+ "\"631\","
						+ "\"632\","
						+ "\"641\","
						+ "\"680\","
						+ "\"701\","
						+ "\"703\","
						+ "\"704\","
						+ "\"706\","
						+ "\"708\","
						+ "\"711\","
						+ "\"714\","
						+ "\"715\","
						+ "\"716\","
						+ "\"717\","
						+ "\"719\","
						+ "\"720\","
						+ "\"721\","
						+ "\"722\","
						+ "\"724\","
						+ "\"724SPL\","
						+ "\"725\","
						+ "\"726\","
						+ "\"727\","
						+ "\"729\","
						+ "\"737\","
						+ "\"740\","
						+ "\"740EXT\","
						+ "\"741\","
						+ "\"745\","
						+ "\"753\","
						+ "\"753EXT\","
						+ "\"760\","
						+ "\"761\","
						+ "\"764\","
						+ "\"76\","
						+ "\"765\","
						+ "\"770\","
						+ "\"778\","
						+ "\"780\","
						+ "\"781\","
						+ "\"783\","
						+ "\"790\","
						+ "\"790A\","
						+ "\"801\","
						+ "\"801A\","
						+ "\"807\","
						+ "\"808\","
						+ "\"809\","
						+ "\"810\","
						+ "\"816\","
						+ "\"817\","
						+ "\"818\","
						+ "\"819\","
						+ "\"822\","
						+ "\"823\","
						+ "\"824\","
						+ "\"825\","
						+ "\"826\","
						+ "\"827\","
						+ "\"828\","
						+ "\"828A\","
						+ "\"829\","
						+ "\"830EXT\","
						+ "\"832\","
						+ "\"833\","
						+ "\"834\","
						+ "\"835\","
						+ "\"836\","
						+ "\"838\","
						+ "\"840\","
						+ "\"840EXT\","
						+ "\"841\","
						+ "\"842\","
						+ "\"844\","
						+ "\"845\","
						+ "\"848\","
						+ "\"849\","
						+ "\"851\","
						+ "\"853\","
						+ "\"854\","
						+ "\"858EXT\","
						+ "\"861\","
						+ "\"862\","
						+ "\"863\","
						+ "\"871\","
						+ "\"872\","
						+ "\"873\","
						+ "\"874\","
						+ "\"876\","
						+ "\"877\","
						+ "\"878\","
						+ "\"879\","
						+ "\"882\","
						+ "\"883\","
						+ "\"885\","
						+ "\"886\","
						+ "\"887\","
						+ "\"889\","
						+ "\"890\","
						+ "\"893\","
						+ "\"894\","
						+ "\"894A\","
						+ "\"898\","
						+ "\"901\","
						+ "\"905\","
						+ "\"908\","
						+ "\"909\","
						+ "\"910\","
						+ "\"912\","
						+ "\"914\","
						+ "\"915\","
						+ "\"915EXT\","
						+ "\"917\","
						+ "\"918\","
						+ "\"921\","
						+ "\"921EXT\","
						+ "\"922\","
						+ "\"923\","
						+ "\"924\","
						+ "\"925\","
						+ "\"926\","
						+ "\"927\","
						+ "\"928\","
						+ "\"929\","
						+ "\"929EXT\","
						+ "\"929LSTL\","
						+ "\"931\","
						+ "\"934\","
						+ "\"935\","
						+ "\"937\","
						+ "\"939\","
						+ "\"940\","
						+ "\"941\","
						+ "\"942\","
						+ "\"943\","
						+ "\"944\","
						+ "\"947\","
						+ "\"947A\","
						+ "\"949EXT\","
						+ "\"951\","
						+ "\"953\","
						+ "\"954\","
						+ "\"957\","
						+ "\"957EXT\","
						+ "\"962\","
						+ "\"963\","
						+ "\"965\","
						+ "\"966EXT\","
						+ "\"968\","
						+ "\"969\","
						+ "\"970\","
						+ "\"971\","
						+ "\"972\","
						+ "\"975\","
						+ "\"976\","
						+ "\"978\","
						+ "\"979\","
						+ "\"980\","
						+ "\"982\","
						+ "\"982EXT\","
						+ "\"983\","
						+ "\"984A\","
						+ "\"987\","
						+ "\"988\","
						+ "\"990\","
						+ "\"990EXT\","
						+ "\"990SPL\","
						+ "\"991\","
						+ "\"998\","
						+ "\"GL-32\","
						+ "\"GL-23\","
						+ "\"GL-90\","
						+ "\"GL-91\","
						+ "\"MF1\","
						+ "\"MF4\","
						+ "\"OMS(+)(-)\","
						+ "\"RL-75\","
						+ "\"RL-77\","
						+ "\"RL-77A\","
						+ "\"RL-77EXT\","
						+ "\"RL-79\","
						+ "\"TMS(+)\","
						+ "\"Yamuna Mudrika\""
				  		+ "]");
				
				// Same pairing rule as the other branch: one entry per route name, in the same
				// order.
				filteredRoutes=TransportUtils.readRoutes(this);
							
			}
			    		
    		// The adapter receives the allRoutes array object and searchType. filterRoutes later
    		// assigns the same results array to both the adapter's stops and allRoutes, so after
    		// any filter the two refer to one object.
    		routeAdapter=new JsonStopAdapter(Routes.this,allRoutes, searchType);
    		
    		routeList.setAdapter(routeAdapter);
    		
    		// Row taps are handled by RoutesItemClickListener, which gets this activity and reads
    		// its state through the accessors.
    		routeList.setOnItemClickListener(new RoutesItemClickListener(this));
		}
		catch(Exception ex)
		{
			// Any failure in parsing, TransportUtils or adapter setup is only printed. The screen
			// stays open with an empty list.
			ex.printStackTrace();
		}
		
				
		// Attached after the try, so typing still reaches this activity even when list setup
		// failed. In that case filterRoutes fails in its own try.
		searchBox.addTextChangedListener(new RouteSearchWatcher(this));
		
		// Also attached outside the try, for the same reason as the text watcher above.
		clearButton.setOnClickListener(new RouteClearListener(this));

		adView=(com.google.android.gms.ads.AdView)findViewById(R.id.adView);
		
		// The request comes from the shared AdRequestFactory. loadAd starts loading and returns
		// without waiting for the ad.
		AdRequest adRequest=AdRequestFactory.createAdRequest();
		
		adView.loadAd(adRequest);
	}
	
	/**
	 * Case-insensitive substring search over the route names, with both sides trimmed first. For
	 * the metro list, "pink" matches the two "Pink Line" rows, and "line" matches 12 of the 13
	 * names (all but "Rapid Metro"). An empty or all-space search matches every name, which
	 * restores the full list. A search with no match empties the list. A null search throws
	 * inside the try and changes nothing.
	 */
	public final void filterRoutes(String search)
	{
		try
		{
			// Matched names, kept in the order they appear in the full list.
			JSONArray results=new JSONArray();
			
			// The TransportUtils entry for each matched name, at the same index as that name in
			// results.
			JSONArray resultStops=new JSONArray();
			
			// Read again on every call rather than taken from filteredRoutes, which by now may
			// hold only an earlier search's matches. Position i here must match name i in
			// routeNames.
			JSONArray stopLists=searchType==1 ? TransportUtils.readMetroRoutes(this) : TransportUtils.readRoutes(this);
			
			// This empty array is always replaced by one of the two branches below.
			JSONArray routeNames=new JSONArray();
			
			if(searchType==1)
			{
				// Must stay identical, entry for entry, to the line-name list in onCreate, because
				// both pair by index with the same TransportUtils data.
				routeNames=new JSONArray("["
						+ "\"Yellow Line\","
						+ "\"Red Line\","
						+ "\"Blue Line\","
						+ "\"Blue Line\","
						+ "\"Pink Line\","
						+ "\"Pink Line\","
						+ "\"Violet Line\","
						+ "\"Magenta Line\","
						+ "\"Airport Express Line\","
						+ "\"Green Line\","
						+ "\"Green Line\","
						+ "\"Rapid Metro\","
						+ "\"Aqua Line\""
				  		+ "]");
			}
			else
			{
				// Must stay identical, entry for entry, to the route-number list in onCreate, for
				// the same pairing reason.
				routeNames=new JSONArray("["
						+ "\"7\","
						+ "\"7LnkSTL\","
						+ "\"8\","
						+ "\"8A\","
						+ "\"17\","
						+ "\"19\","
						+ "\"19A\","
						+ "\"26\","
						+ "\"33\","
						+ "\"34\","
						+ "\"34A\","
						+ "\"39\","
						+ "\"47\","
						+ "\"61\","
						+ "\"70\","
						+ "\"73\","
						+ "\"73\","
						+ "\"78\","
						+ "\"78\","
						+ "\"82\","
						+ "\"85\","
						+ "\"85\","
						+ "\"85EXT\","
						+ "\"91\","
						+ "\"92\","
						+ "\"100\","
						+ "\"101\","
						+ "\"102\","
						+ "\"103\","
						+ "\"103EXT\","
						+ "\"104\","
						+ "\"105\","
						+ "\"106\","
						+ "\"106A\","
						+ "\"107\","
						+ "\"108\","
						+ "\"108\","
						+ "\"109\","
						+ "\"109\","
						+ "\"110\","
						+ "\"112\","
						+ "\"113\","
						+ "\"114\","
						+ "\"114A\","
						+ "\"115\","
						+ "\"116\","
						+ "\"118EXT\","
						+ "\"119\","
						+ "\"120\","
						+ "\"120A\","
						+ "\"123\","
						+ "\"124\","
						+ "\"125\","
						+ "\"127\","
						+ "\"128\","
						+ "\"129\","
						+ "\"131\","
						+ "\"133\","
						+ "\"134\","
						+ "\"135\","
						+ "\"136\","
						+ "\"137\","
						+ "\"138\","
						+ "\"142\","
						+ "\"143\","
						+ "\"144\","
						+ "\"146\","
						+ "\"147\","
						+ "\"148\","
						+ "\"149\","
						+ "\"154\","
						+ "\"157\","
						+ "\"159\","
						+ "\"161\","
						+ "\"162\","
						+ "\"164\","
						+ "\"165\","
						+ "\"166\","
						+ "\"169\","
						+ "\"170\","
						+ "\"171\","
						+ "\"172\","
						+ "\"173\","
						+ "\"174\","
						+ "\"174STL\","
						+ "\"175\","
						+ "\"177\","
						+ "\"179\","
						+ "\"180\","
						+ "\"181\","
						+ "\"182A\","
						+ "\"183\","
						+ "\"185\","
						+ "\"186\","
						+ "\"187\","
						+ "\"190\","
						+ "\"191\","
						+ "\"192\","
						+ "\"193\","
						+ "\"194\","
						+ "\"195\","
						+ "\"198\","
						+ "\"201\","
						+ "\"204\","
						+ "\"205\","
						+ "\"210\","
						+ "\"211\","
						+ "\"212\","
						+ "\"213\","
						+ "\"214\","
						+ "\"214A\","
						+ "\"218\","
						+ "\"219\","
						+ "\"221\","
						+ "\"227\","
						+ "\"231\","
						+ "\"234\","
						+ "\"234EXT\","
						+ "\"235\","
						+ "\"236\","
						+ "\"236EXT\","
						+ "\"241\","
						+ "\"246\","
						+ "\"248\","
						+ "\"253\","
						+ "\"254\","
						+ "\"255\","
						+ "\"258\","
						+ "\"259\","
						+ "\"260\","
						+ "\"261\","
						+ "\"262\","
						+ "\"263\","
						+ "\"266\","
						+ "\"270\","
						+ "\"271\","
						+ "\"272\","
						+ "\"280\","
						+ "\"281\","
						+ "\"300\","
						+ "\"301\","
						+ "\"301A\","
						+ "\"306\","
						+ "\"307\","
						+ "\"308\","
						+ "\"309\","
						+ "\"310\","
						+ "\"312\","
						+ "\"313\","
						+ "\"317\","
						+ "\"319\","
						+ "\"320\","
						+ "\"323\","
						+ "\"326\","
						+ "\"327\","
						+ "\"331\","
						+ "\"333\","
						+ "\"335\","
						+ "\"336\","
						+ "\"340\","
						+ "\"341\","
						+ "\"344\","
						+ "\"347\","
						+ "\"347L\","
						+ "\"348\","
						+ "\"349\","
						+ "\"350\","
						+ "\"355\","
						+ "\"358\","
						+ "\"364\","
						+ "\"374\","
						+ "\"375\","
						+ "\"378\","
						+ "\"384\","
						+ "\"390\","
						+ "\"391\","
						+ "\"392EXT\","
						+ "\"393\","
						+ "\"398\","
						+ "\"400\","
						+ "\"402\","
						+ "\"403\","
						+ "\"404\","
						+ "\"404EXT\","
						+ "\"405\","
						+ "\"405A\","
						+ "\"408\","
						+ "\"409\","
						+ "\"410\","
						+ "\"411\","
						+ "\"412\","
						+ "\"413\","
						+ "\"414\","
						+ "\"414STL\","
						+ "\"415\","
						+ "\"416\","
						+ "\"418\","
						+ "\"419\","
						+ "\"419EXT\","
						+ "\"421\","
						+ "\"423\","
						+ "\"425\","
						+ "\"425L\","
						+ "\"425A\","
						+ "\"427\","
						+ "\"429\","
						+ "\"430\","
						+ "\"433\","
						+ "\"435\","
						+ "\"435L\","
						+ "\"436\","
						+ "\"438\","
						+ "\"440\","
						+ "\"442\","
						+ "\"443\","
						+ "\"445\","
						+ "\"447\","
						+ "\"448\","
						+ "\"449\","
						+ "\"450\","
						+ "\"451\","
						+ "\"453\","
						+ "\"454\","
						+ "\"455\","
						+ "\"457\","
						+ "\"458\","
						+ "\"460\","
						+ "\"460A\","
						+ "\"460CL\","
						+ "\"463\","
						+ "\"463EXT\","
						+ "\"465\","
						+ "\"469\","
						+ "\"473\","
						+ "\"473EXT\","
						+ "\"474\","
						+ "\"479\","
						+ "\"480\","
						+ "\"490\","
						+ "\"491\","
						+ "\"492\","
						+ "\"493\","
						+ "\"500\","
						+ "\"501\","
						+ "\"502\","
						+ "\"503\","
						+ "\"505\","
						+ "\"506\","
						+ "\"507\","
						+ "\"507A\","
						+ "\"508\","
						+ "\"509\","
						+ "\"511\","
						+ "\"511EXT\","
						+ "\"512\","
						+ "\"516\","
						+ "\"517\","
						+ "\"519\","
						+ "\"520\","
						+ "\"521\","
						+ "\"522\","
						+ "\"522EXT\","
						+ "\"522ASPL\","
						+ "\"522A\","
						+ "\"523\","
						+ "\"525\","
						+ "\"525EXT\","
						+ "\"529\","
						+ "\"529EXT\","
						+ "\"533\","
						+ "\"534\","
						+ "\"536\","
						+ "\"539\","
						+ "\"540\","
						+ "\"542\","
						+ "\"543\","
						+ "\"543EXT\","
						+ "\"544\","
						+ "\"545\","
						+ "\"548\","
						+ "\"558\","
						+ "\"567\","
						+ "\"568\","
						+ "\"569\","
						+ "\"569EXT\","
						+ "\"578\","
						+ "\"580\","
						+ "\"581\","
						+ "\"588\","
						+ "\"590\","
						+ "\"601\","
						+ "\"604\","
						+ "\"605\","
						+ "\"610\","
						+ "\"611\","
						+ "\"611EXT\","
						+ "\"615\","
						+ "\"620\","
						+ "\"621\","
						+ "\"622\","
						+ "\"623\","
						+ "\"629\","
						+ "\"630\","
						+ "\"631\","
						+ "\"632\","
						+ "\"641\","
						+ "\"680\","
						+ "\"701\","
						+ "\"703\","
						+ "\"704\","
						+ "\"706\","
						+ "\"708\","
						+ "\"711\","
						+ "\"714\","
						+ "\"715\","
						+ "\"716\","
						+ "\"717\","
						+ "\"719\","
						+ "\"720\","
						+ "\"721\","
						+ "\"722\","
						+ "\"724\","
						+ "\"724SPL\","
						+ "\"725\","
						+ "\"726\","
						+ "\"727\","
						+ "\"729\","
						+ "\"737\","
						+ "\"740\","
						+ "\"740EXT\","
						+ "\"741\","
						+ "\"745\","
						+ "\"753\","
						+ "\"753EXT\","
						+ "\"760\","
						+ "\"761\","
						+ "\"764\","
						+ "\"76\","
						+ "\"765\","
						+ "\"770\","
						+ "\"778\","
						+ "\"780\","
						+ "\"781\","
						+ "\"783\","
						+ "\"790\","
						+ "\"790A\","
						+ "\"801\","
						+ "\"801A\","
						+ "\"807\","
						+ "\"808\","
						+ "\"809\","
						+ "\"810\","
						+ "\"816\","
						+ "\"817\","
						+ "\"818\","
						+ "\"819\","
						+ "\"822\","
						+ "\"823\","
						+ "\"824\","
						+ "\"825\","
						+ "\"826\","
						+ "\"827\","
						+ "\"828\","
						+ "\"828A\","
						+ "\"829\","
						+ "\"830EXT\","
						+ "\"832\","
						+ "\"833\","
						+ "\"834\","
						+ "\"835\","
						+ "\"836\","
						+ "\"838\","
						+ "\"840\","
						+ "\"840EXT\","
						+ "\"841\","
						+ "\"842\","
						+ "\"844\","
						+ "\"845\","
						+ "\"848\","
						+ "\"849\","
						+ "\"851\","
						+ "\"853\","
						+ "\"854\","
						+ "\"858EXT\","
						+ "\"861\","
						+ "\"862\","
						+ "\"863\","
						+ "\"871\","
						+ "\"872\","
						+ "\"873\","
						+ "\"874\","
						+ "\"876\","
						+ "\"877\","
						+ "\"878\","
						+ "\"879\","
						+ "\"882\","
						+ "\"883\","
						+ "\"885\","
						+ "\"886\","
						+ "\"887\","
						+ "\"889\","
						+ "\"890\","
						+ "\"893\","
						+ "\"894\","
						+ "\"894A\","
						+ "\"898\","
						+ "\"901\","
						+ "\"905\","
						+ "\"908\","
						+ "\"909\","
						+ "\"910\","
						+ "\"912\","
						+ "\"914\","
						+ "\"915\","
						+ "\"915EXT\","
						+ "\"917\","
						+ "\"918\","
						+ "\"921\","
						+ "\"921EXT\","
						+ "\"922\","
						+ "\"923\","
						+ "\"924\","
						+ "\"925\","
						+ "\"926\","
						+ "\"927\","
						+ "\"928\","
						+ "\"929\","
						+ "\"929EXT\","
						+ "\"929LSTL\","
						+ "\"931\","
						+ "\"934\","
						+ "\"935\","
						+ "\"937\","
						+ "\"939\","
						+ "\"940\","
						+ "\"941\","
						+ "\"942\","
						+ "\"943\","
						+ "\"944\","
						+ "\"947\","
						+ "\"947A\","
						+ "\"949EXT\","
						+ "\"951\","
						+ "\"953\","
						+ "\"954\","
						+ "\"957\","
						+ "\"957EXT\","
						+ "\"962\","
						+ "\"963\","
						+ "\"965\","
						+ "\"966EXT\","
						+ "\"968\","
						+ "\"969\","
						+ "\"970\","
						+ "\"971\","
						+ "\"972\","
						+ "\"975\","
						+ "\"976\","
						+ "\"978\","
						+ "\"979\","
						+ "\"980\","
						+ "\"982\","
						+ "\"982EXT\","
						+ "\"983\","
						+ "\"984A\","
						+ "\"987\","
						+ "\"988\","
						+ "\"990\","
						+ "\"990EXT\","
						+ "\"990SPL\","
						+ "\"991\","
						+ "\"998\","
						+ "\"GL-32\","
						+ "\"GL-23\","
						+ "\"GL-90\","
						+ "\"GL-91\","
						+ "\"MF1\","
						+ "\"MF4\","
						+ "\"OMS(+)(-)\","
						+ "\"RL-75\","
						+ "\"RL-77\","
						+ "\"RL-77A\","
						+ "\"RL-77EXT\","
						+ "\"RL-79\","
						+ "\"TMS(+)\","
						+ "\"Yamuna Mudrika\""
				  		+ "]");
			}
			
			// Walks the full name list, not allRoutes, so narrowing and then widening a search
			// works. For example, on the route-number list, "gl-" keeps GL-32, GL-23, GL-90 and
			// GL-91 together with their four stop entries, and "ext" keeps every name containing
			// EXT.
			for(int i=0;i<routeNames.length();++i)
			{
				// Only the name text is matched; the paired stop entries are never searched.
				// Lowercasing here uses the default locale.
				if(routeNames.getString(i).trim().toLowerCase().contains(search.trim().toLowerCase()))
				{
					// Writes each matching index and name to standard output.
					System.out.println("root_points---------"+i+"-----"+routeNames.getString(i));
					
					results.put(routeNames.getString(i));
					
					// getString throws if the stop array is shorter than the name list or holds a
					// non-string value at i. The catch then runs before any field below is
					// assigned, so the previous list stays on screen.
					resultStops.put(stopLists.getString(i));
				}
			}
			
			// Replaces the adapter's items and the two arrays a tap reads at the same position, so
			// a search with no match empties the list. The names come from the full list above,
			// so a later, wider search can bring rows back.
			routeAdapter.stops=results;
			
			allRoutes=results;
			
			filteredRoutes=resultStops;
			
			// Needed after the swap so the ListView redraws with the new rows.
			routeAdapter.notifyDataSetChanged();
		}
		catch(Exception ex)
		{
			// Failures are only printed. Because the adapter and both arrays are assigned only
			// after the loop completes, a failure inside the loop leaves all three with their
			// previous values.
			ex.printStackTrace();
		}
	}
	
	// Static accessors used by the list and search listener classes.
	public static JSONArray getFilteredRoutes(Routes routes)
	{
		// Returns the live array, so index i corresponds to the row currently shown at position i.
		return routes.filteredRoutes;
	}
	
	public static JSONArray setFilteredRoutes(Routes routes, JSONArray filteredRoutes)
	{
		// Only this field changes; the adapter and allRoutes are left as they are. A caller
		// replacing one of the arrays must keep the other in step by index.
		routes.filteredRoutes=filteredRoutes;
		// Returns its argument so the caller can assign the value and use it in one expression.
		return filteredRoutes;
	}
	
	public static void applyFilter(Routes routes, String search)
	{
		// Runs the whole filter on the calling thread. The filter changes the adapter, so call
		// this from the UI thread.
		routes.filterRoutes(search);
	}
	
	public static JSONArray getAllRoutes(Routes routes)
	{
		// After any filterRoutes call, this is the same array object as the adapter's stops, so a
		// position in it matches a visible row.
		return routes.allRoutes;
	}
	
	public static JSONArray setAllRoutes(Routes routes, JSONArray allRoutes)
	{
		// Replaces only the field. The adapter keeps showing its own stops array until
		// filterRoutes runs or the caller updates the adapter.
		routes.allRoutes=allRoutes;
		return allRoutes;
	}
	
	public static int getSearchType(Routes routes)
	{
		// 1 means the line-name list; any other value means the route-number list.
		return routes.searchType;
	}
	
	public static EditText getSearchBox(Routes routes)
	{
		return routes.searchBox;
	}
	
	public static ImageView getClearButton(Routes routes)
	{
		return routes.clearButton;
	}
	
	public static JsonStopAdapter getRouteAdapter(Routes routes)
	{
		// Null if setup in onCreate threw before the adapter was created.
		return routes.routeAdapter;
	}
	
	public void BackNow(View v)
	{
		// BackNow has the public void (View) form that a layout android:onClick attribute
		// requires, and nothing in this class calls it. Closing the screen only finishes the
		// activity.
		finish();
	}

	 
}
