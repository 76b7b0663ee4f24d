/*
 * Reacts to edits in the route search box. While the box holds any text, the clear button is shown
 * and Routes filters by that text. When the box is emptied, the screen's full route list is reset
 * to a built-in list: metro line names for search type 1, and bus route codes for any other type.
 * The filtered list is then reloaded from TransportUtils, the route adapter is pointed back at the
 * full list and refreshed, and the clear button is hidden.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.teltevo.app.Routes;

import org.json.JSONArray;

public class RouteSearchWatcher implements TextWatcher {

    public final Routes routes;

    public RouteSearchWatcher(Routes routes) {
        this.routes = routes;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // The box's own text is read, and only its length is tested, so text made only of spaces
        // counts as a search and is passed to the filter as it is.
        if (Routes.getSearchBox(routes).getText().toString().length() > 0) {
            Routes.getClearButton(routes).setVisibility(View.VISIBLE);
            // The text is passed untrimmed, so leading and trailing spaces reach the filter.
            Routes.applyFilter(routes, Routes.getSearchBox(routes).getText().toString());
        } else {
            try {

                // Type 1 selects the metro line list; every other value, including 0, selects the
                // bus route list.
                if (Routes.getSearchType(routes) == 1) {
                    // The metro line names in a fixed order, parsed into a new JSONArray on every
                    // reset; names that appear more than once stay as separate entries.
                    Routes.setAllRoutes(routes, new JSONArray("[\"Yellow Line\",\"Red Line\",\"Blue Line\",\"Blue Line\",\"Pink Line\",\"Pink Line\",\"Violet Line\",\"Magenta Line\",\"Airport Express Line\",\"Green Line\",\"Green Line\",\"Rapid Metro\",\"Aqua Line\"]"));
                    // The filtered list is read from TransportUtils.readMetroRoutes, separately
                    // from the built-in literal stored as the full list just above.
                    Routes.setFilteredRoutes(routes, TransportUtils.readMetroRoutes(routes));
                } else {
                    // The bus route codes, also parsed into a new JSONArray on every reset; if
                    // parsing throws, control goes straight to the catch and no list is updated.
                    Routes.setAllRoutes(routes, new JSONArray("[\"7\",\"7LnkSTL\",\"8\",\"8A\",\"17\",\"19\",\"19A\",\"26\",\"33\",\"34\",\"34A\",\"39\",\"47\",\"61\",\"70\",\"73\",\"73\",\"78\",\"78\",\"82\",\"85\",\"85\",\"85EXT\",\"91\",\"92\",\"100\",\"101\",\"102\",\"103\",\"103EXT\",\"104\",\"105\",\"106\",\"106A\",\"107\",\"108\",\"108\",\"109\",\"109\",\"110\",\"112\",\"113\",\"114\",\"114A\",\"115\",\"116\",\"118EXT\",\"119\",\"120\",\"120A\",\"123\",\"124\",\"125\",\"127\",\"128\",\"129\",\"131\",\"133\",\"134\",\"135\",\"136\",\"137\",\"138\",\"142\",\"143\",\"144\",\"146\",\"147\",\"148\",\"149\",\"154\",\"157\",\"159\",\"161\",\"162\",\"164\",\"165\",\"166\",\"169\",\"170\",\"171\",\"172\",\"173\",\"174\",\"174STL\",\"175\",\"177\",\"179\",\"180\",\"181\",\"182A\",\"183\",\"185\",\"186\",\"187\",\"190\",\"191\",\"192\",\"193\",\"194\",\"195\",\"198\",\"201\",\"204\",\"205\",\"210\",\"211\",\"212\",\"213\",\"214\",\"214A\",\"218\",\"219\",\"221\",\"227\",\"231\",\"234\",\"234EXT\",\"235\",\"236\",\"236EXT\",\"241\",\"246\",\"248\",\"253\",\"254\",\"255\",\"258\",\"259\",\"260\",\"261\",\"262\",\"263\",\"266\",\"270\",\"271\",\"272\",\"280\",\"281\",\"300\",\"301\",\"301A\",\"306\",\"307\",\"308\",\"309\",\"310\",\"312\",\"313\",\"317\",\"319\",\"320\",\"323\",\"326\",\"327\",\"331\",\"333\",\"335\",\"336\",\"340\",\"341\",\"344\",\"347\",\"347L\",\"348\",\"349\",\"350\",\"355\",\"358\",\"364\",\"374\",\"375\",\"378\",\"384\",\"390\",\"391\",\"392EXT\",\"393\",\"398\",\"400\",\"402\",\"403\",\"404\",\"404EXT\",\"405\",\"405A\",\"408\",\"409\",\"410\",\"411\",\"412\",\"413\",\"414\",\"414STL\",\"415\",\"416\",\"418\",\"419\",\"419EXT\",\"421\",\"423\",\"425\",\"425L\",\"425A\",\"427\",\"429\",\"430\",\"433\",\"435\",\"435L\",\"436\",\"438\",\"440\",\"442\",\"443\",\"445\",\"447\",\"448\",\"449\",\"450\",\"451\",\"453\",\"454\",\"455\",\"457\",\"458\",\"460\",\"460A\",\"460CL\",\"463\",\"463EXT\",\"465\",\"469\",\"473\",\"473EXT\",\"474\",\"479\",\"480\",\"490\",\"491\",\"492\",\"493\",\"500\",\"501\",\"502\",\"503\",\"505\",\"506\",\"507\",\"507A\",\"508\",\"509\",\"511\",\"511EXT\",\"512\",\"516\",\"517\",\"519\",\"520\",\"521\",\"522\",\"522EXT\",\"522ASPL\",\"522A\",\"523\",\"525\",\"525EXT\",\"529\",\"529EXT\",\"533\",\"534\",\"536\",\"539\",\"540\",\"542\",\"543\",\"543EXT\",\"544\",\"545\",\"548\",\"558\",\"567\",\"568\",\"569\",\"569EXT\",\"578\",\"580\",\"581\",\"588\",\"590\",\"601\",\"604\",\"605\",\"610\",\"611\",\"611EXT\",\"615\",\"620\",\"621\",\"622\",\"623\",\"629\",\"630\",\"631\",\"632\",\"641\",\"680\",\"701\",\"703\",\"704\",\"706\",\"708\",\"711\",\"714\",\"715\",\"716\",\"717\",\"719\",\"720\",\"721\",\"722\",\"724\",\"724SPL\",\"725\",\"726\",\"727\",\"729\",\"737\",\"740\",\"740EXT\",\"741\",\"745\",\"753\",\"753EXT\",\"760\",\"761\",\"764\",\"76\",\"765\",\"770\",\"778\",\"780\",\"781\",\"783\",\"790\",\"790A\",\"801\",\"801A\",\"807\",\"808\",\"809\",\"810\",\"816\",\"817\",\"818\",\"819\",\"822\",\"823\",\"824\",\"825\",\"826\",\"827\",\"828\",\"828A\",\"829\",\"830EXT\",\"832\",\"833\",\"834\",\"835\",\"836\",\"838\",\"840\",\"840EXT\",\"841\",\"842\",\"844\",\"845\",\"848\",\"849\",\"851\",\"853\",\"854\",\"858EXT\",\"861\",\"862\",\"863\",\"871\",\"872\",\"873\",\"874\",\"876\",\"877\",\"878\",\"879\",\"882\",\"883\",\"885\",\"886\",\"887\",\"889\",\"890\",\"893\",\"894\",\"894A\",\"898\",\"901\",\"905\",\"908\",\"909\",\"910\",\"912\",\"914\",\"915\",\"915EXT\",\"917\",\"918\",\"921\",\"921EXT\",\"922\",\"923\",\"924\",\"925\",\"926\",\"927\",\"928\",\"929\",\"929EXT\",\"929LSTL\",\"931\",\"934\",\"935\",\"937\",\"939\",\"940\",\"941\",\"942\",\"943\",\"944\",\"947\",\"947A\",\"949EXT\",\"951\",\"953\",\"954\",\"957\",\"957EXT\",\"962\",\"963\",\"965\",\"966EXT\",\"968\",\"969\",\"970\",\"971\",\"972\",\"975\",\"976\",\"978\",\"979\",\"980\",\"982\",\"982EXT\",\"983\",\"984A\",\"987\",\"988\",\"990\",\"990EXT\",\"990SPL\",\"991\",\"998\",\"GL-32\",\"GL-23\",\"GL-90\",\"GL-91\",\"MF1\",\"MF4\",\"OMS(+)(-)\",\"RL-75\",\"RL-77\",\"RL-77A\",\"RL-77EXT\",\"RL-79\",\"TMS(+)\",\"Yamuna Mudrika\"]"));
                    // As with metro, the filtered list comes from TransportUtils, here from
                    // readRoutes.
                    Routes.setFilteredRoutes(routes, TransportUtils.readRoutes(routes));
                }

                // The adapter is given the full built-in list, not the filtered list set just
                // before.
                Routes.getRouteAdapter(routes).stops = Routes.getAllRoutes(routes);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The refresh and the hiding of the button also run when building the lists threw, so
            // the adapter then redraws whatever stops it already held.
            Routes.getRouteAdapter(routes).notifyDataSetChanged();
            // Hidden only once the box is empty; any text shows the button again.
            Routes.getClearButton(routes).setVisibility(View.GONE);

        }
    }

}
