/*
 * Shows UserDetails registrations in a RecyclerView, one row per entry, using the
 * registresdpeoples layout. onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder
 * and bindView. The holder caches the seven TextViews so that binding does no view lookups. The
 * list is held by reference, so its owner must call the matching notify method after changing it.
 */
package elrizo.in.cidat.cidat.registration;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import elrizo.in.cidat.cidat.R;
import elrizo.in.cidat.cidat.UserDetails;

public class RegistrationAdapter extends RecyclerView.Adapter<RegistrationAdapter.RegistrationViewHolder> {
    /**
     * The caller's list itself, not a copy. getItemCount and bindView read it live, so it must not
     * be null, and changes appear only after a notify call.
     */
    List<UserDetails> users;
    public  RegistrationAdapter(List<UserDetails> users){
        this.users = users;

    }
    @Override
    public int getItemCount() {
        return  users.size();
    }

    @Override
    public RegistrationViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return inflateViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(RegistrationViewHolder registrationViewHolder, int i) {
        bindView(registrationViewHolder,i);
    }
    /**
     * Fills the holder from the entry at index i. Each +"" turns its value into a String, so a
     * null field in those views shows as the text "null" instead of being passed to setText as
     * null.
     */
    public void bindView(RegistrationViewHolder registrationViewHolder, int i){
        registrationViewHolder.nameView.setText(users.get(i).getName()+" "+users.get(i).getLname());
        registrationViewHolder.cityView.setText(users.get(i).getCity()+"");
        registrationViewHolder.whatsappView.setText(users.get(i).getMob()+"");
        registrationViewHolder.businessTypeView.setText(users.get(i).getBtype()+"");
        registrationViewHolder.emailView.setText(users.get(i).getEmail()+"");
        registrationViewHolder.instituteView.setText(users.get(i).getIname());
        // Cleared first because holders are reused across rows; without this, flags from an
        // earlier row would pile up. For example, an entry with inv and aui true shows " Investor
        // Audience ", and one with no flags shows empty text.
        registrationViewHolder.interestedView.setText("");
        if(users.get(i).isInv())
            registrationViewHolder.interestedView.append(" Investor ");
        if(users.get(i).isInc())
            registrationViewHolder.interestedView.append(" Incubatee ");
        if(users.get(i).isAui())
            registrationViewHolder.interestedView.append(" Audience ");


    }
    public RegistrationViewHolder inflateViewHolder(ViewGroup v, int position){
        LayoutInflater layoutInflater = LayoutInflater.from(v.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's params are resolved against it.
        View view = layoutInflater.inflate(R.layout.registresdpeoples,v,false);
        RegistrationViewHolder registrationViewHolder = new RegistrationViewHolder(view);
        return  registrationViewHolder;
    }
    public class RegistrationViewHolder extends RecyclerView.ViewHolder{
        TextView nameView,emailView,whatsappView,businessTypeView,interestedView,cityView,instituteView;
        public RegistrationViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.t_name);
            emailView =  (TextView) itemView.findViewById(R.id.t_email);
            whatsappView = (TextView) itemView.findViewById(R.id.t_whatsappnumber);
            businessTypeView =  (TextView) itemView.findViewById(R.id.t_businesstype);
            interestedView = (TextView) itemView.findViewById(R.id.t_intersted);
            cityView = (TextView) itemView.findViewById(R.id.t_city);
            instituteView =  (TextView) itemView.findViewById(R.id.t_instname);
        }
    }
}
